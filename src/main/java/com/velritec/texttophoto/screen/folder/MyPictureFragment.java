/*
 * Shows the image files saved in the app's picture folder as a list, newest first, and handles the
 * back button. onCreateView binds the views, then initData reads the folder once, sorts the files
 * and hands the array to MyPictureAdapter. onStart registers this fragment as
 * BaseActivity.currentFragment and sets the back icon. A back click shows an interstitial ad and
 * then pops the fragment back stack.
 */
package com.velritec.texttophoto.screen.folder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritec.texttophoto.adapter.MyPictureAdapter;
import com.velritec.texttophoto.base.BaseActivity;
import com.velritec.texttophoto.base.BaseFragment;
import com.velritec.texttophoto.utils.FileUtil;
import com.spacifi.photocaption.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

public class MyPictureFragment extends BaseFragment {
    @BindView(R.id.rcv_my_picture)
    RecyclerView rcvPicture;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private MyPictureAdapter pictureAdapter;

    /**
     * Not bound by ButterKnife; it is looked up by id in onCreateView, so onStart can use it only
     * after the view has been created.
     */
    ImageView backbtn ;

    /**
     * The argument bundle is left empty because this fragment reads no arguments.
     */
    public static MyPictureFragment newInstance() {

        Bundle bundle = new Bundle();
        MyPictureFragment fragment = new MyPictureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must run before initData, which writes to tvTitle and rcvPicture.
        ButterKnife.bind(this, view);
        backbtn = view.findViewById(R.id.im_back);
        initData();
        initControl();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        BaseActivity.currentFragment = this;
        // onStart runs after onCreateView in the fragment lifecycle, so backbtn is already set
        // here.
        backbtn.setImageDrawable(getActivity().getDrawable(R.drawable.ic_arrow_back_white_24dp));
    }

    private void initData() {
        tvTitle.setText(getResources().getString(R.string.my_picture));
        tvTitle.setTextColor(getResources().getColor(R.color.colorPink));
        File fFolder = FileUtil.createFolder(getString(R.string.app_name));
        // The check is a case-sensitive substring test, so "a.jpg.bak" is listed and "a.JPG" is
        // not.
        File[] lstFile = fFolder.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.contains(".jpg") || name.contains(".png");
            }
        });
        // The listing is null when the folder can't be read; that shows no pictures.
        if (lstFile == null) lstFile = new File[0];
        // Newest pictures first
        Arrays.sort(lstFile, new Comparator<File>() {
            public int compare(File o1, File o2) {
                if (o1.lastModified() > o2.lastModified()) {
                    return -1;
                } else if (o1.lastModified() < o2.lastModified()) {
                    return +1;
                } else {
                    return 0;
                }
            }
        });
        // The adapter receives the sorted array itself, so the display order matches the sort
        // above.
        pictureAdapter = new MyPictureAdapter(lstFile, getActivity());
        rcvPicture.setAdapter(pictureAdapter);

    }

    @OnClick(R.id.im_back)
    void click(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                BaseActivity myActivity = (BaseActivity) getActivity();
                // The ad is requested before the pop, so it shows over the previous screen.
                myActivity.appoDealAdUtils.showInterstitialAd();
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }


    }

    private void initControl() {
    }


    @Override
    public int getLayoutResId() {
        return R.layout.frm_my_picture;
    }

}
