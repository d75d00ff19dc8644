/*
 * Base fragment that inflates the layout named by getLayoutResId, binds its ButterKnife fields and
 * wires an optional back button and title found by id. The IAction methods all forward to the host
 * activity, so every subclass must be hosted by a BaseActivity or the cast fails.
 */
package com.velritec.texttophoto.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.spacifi.photocaption.R;

import java.util.concurrent.Callable;

public abstract class BaseFragment extends Fragment implements IAction {

    private View rootView;
    private ImageView ivBack;
    private TextView tvTitle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, rootView);
        initUI();
        return rootView;
    }

    /**
     * Subclasses that override this must call super, since the back button and title are looked up
     * here; layouts lacking im_back or tv_title leave those fields null.
     */
    protected void initUI() {
        if (rootView == null) return;
        ivBack = rootView.findViewById(R.id.im_back);
        if (ivBack != null) {
            // Routes the back arrow through the activity's onBackPressed, so the same ad and exit
            // handling apply.
            ivBack.setOnClickListener(view -> {
                getActivity().onBackPressed();
            });
        }
        tvTitle = rootView.findViewById(R.id.tv_title);
    }

    public void setTitle(String title) {
        // Does nothing before onCreateView or when the layout has no tv_title view.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public abstract int getLayoutResId();

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void askPermission(Callable<Void> callable, String... permissions) throws Exception {
        ((BaseActivity)getActivity()).askPermission(callable, permissions);
    }

    @Override
    public void selectPictureInStorage() {
        ((BaseActivity)getActivity()).selectPictureInStorage();
    }

    @Override
    public void shareImage(String imagePath) {
        ((BaseActivity)getActivity()).shareImage(imagePath);
    }
}
