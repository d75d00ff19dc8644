/*
 * Lists picture files in a RecyclerView, one row per array entry, each showing a center-cropped
 * thumbnail and the file's last-modified date. Tapping the share area hands the absolute path to
 * the hosting BaseActivity. Tapping the image opens the file in another app through a FileProvider
 * content URI.
 */
package com.velritec.texttophoto.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velritec.texttophoto.base.BaseActivity;
import com.spacifi.photocaption.R;

import java.io.File;
import java.text.SimpleDateFormat;

public class MyPictureAdapter extends RecyclerView.Adapter<MyPictureAdapter.ViewHolder> {
    /**
     * The array is held as passed. getItemCount reads its length, so it must not be null.
     */
    private File[] lstFile;
    private Context mContext;
    public MyPictureAdapter(File[] lstFile, Context context) {
        this.lstFile = lstFile;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_picture, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.binData(lstFile[i], i);
    }

    @Override
    public int getItemCount() {
        return lstFile.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imBg;
        private TextView tvDate;
        private View loShare;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imBg = itemView.findViewById(R.id.im_bg);
            loShare = itemView.findViewById(R.id.lo_share);
            tvDate = itemView.findViewById(R.id.tv_date);
        }

        public void binData(File file, int i) {
            if (file != null){
                Glide.with(mContext).load(file).apply(new RequestOptions().centerCrop()).into(imBg);
                // Formats the modification time, in milliseconds since the epoch, as
                // day/month/year in the default locale and time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                tvDate.setText(simpleDateFormat.format(file.lastModified()));
            }

            loShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mContext).shareImage(file.getAbsolutePath());
                }
            });

            imBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from building the URI or starting the activity, including
                    // there being no app for ACTION_VIEW, is swallowed, so a failed tap does
                    // nothing visible.
                    try {
                        // The authority is the package name plus ".provider" and must match a
                        // declared FileProvider. getUriForFile throws for files outside that
                        // provider's configured paths.
                        Uri photoURI = FileProvider.getUriForFile(mContext,
                                mContext.getPackageName() + ".provider",
                                file);
                        Intent intent = new Intent();
                        // The read grant lets the receiving viewer open the content URI, and the
                        // MIME type comes from the content resolver for that URI.
                        intent.setAction(Intent.ACTION_VIEW)
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                .setDataAndType(photoURI, mContext.getContentResolver().getType(photoURI));
                        mContext.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }
}
