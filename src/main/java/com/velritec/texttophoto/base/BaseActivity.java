/*
 * Base activity that hosts screens as fragments in frm_container and provides the shared IAction
 * services: runtime permission requests, picking and cropping a picture, and sharing a saved
 * image. A picked image goes from selectPictureInStorage through onActivityResult into a UCrop
 * crop. The crop result is then broadcast through ObserverUtils and opened in a new
 * DrawPhotoFragment. The static currentFragment, set by addFragment, drives back-button handling:
 * some screens show an interstitial ad loaded in onCreate, and the home screen needs a second
 * press within two seconds to exit.
 */
package com.velritec.texttophoto.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velritec.texttophoto.models.event.TemplateSelectedAction;
import com.velritec.texttophoto.pattern_design.ObserverUtils;
import com.velritec.texttophoto.screen.HomeScreenFragment;
import com.velritec.texttophoto.screen.draw_photo.DrawPhotoFragment;
import com.velritec.texttophoto.screen.folder.MyPictureFragment;
import com.velritec.texttophoto.screen.template_screen.CreateFromTemplateFragment;
import com.velritec.texttophoto.utils.AppoDealAdUtils;
import com.velritec.texttophoto.utils.Toolbox;
import com.spacifi.photocaption.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BaseActivity extends AppCompatActivity implements IAction {
    private final static int EXIT_TIME = 2000;
    private long exitTime;

    /**
     * Static, so it outlives this activity instance; it holds the last fragment passed to
     * addFragment, and after a pop or on back the fragment on top of frm_container.
     */
    public static Fragment currentFragment;
    public View loPanel;
    public static final int REQUEST_CODE_PERMISSION = 1111;
    /**
     * Actions waiting on a permission grant; they are all run and then cleared together once the
     * first permission of a request is granted.
     */
    private List<Callable<Void>> callables = new ArrayList<>();
    private LinearLayout panel;

    public AppoDealAdUtils appoDealAdUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded up front so that onBackPressed can show the interstitial without waiting for it.
        appoDealAdUtils = new AppoDealAdUtils(this);
        appoDealAdUtils.loadInterstitialAd();
        getSupportFragmentManager().addOnBackStackChangedListener(() -> currentFragment = getSupportFragmentManager().findFragmentById(R.id.frm_container));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Layouts without layout_container skip both the status-bar padding and the transparency
        // call.
        panel = findViewById(R.id.layout_container);
        if (panel != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Padding the container's top by the status bar height keeps content below the
                // status bar; a height of 0 leaves the padding unchanged.
                if (Toolbox.getHeightStatusBar(this) > 0)
                    panel.setPadding(0, Toolbox.getHeightStatusBar(this), 0, 0);
            }
            Toolbox.setStatusBarHomeTransparent(this);
        }
    }

    public void addFragment(final Fragment fragment) {
        currentFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first fragment replaces the empty container with no back stack entry, so backing out
        // of it is left to onBackPressed. Later fragments are added on top with slide animations
        // and a back stack entry.
        if (fragmentManager.getFragments().size() == 0) {
            // commitAllowingStateLoss lets the transaction go through even after the activity has
            // saved its state.
            transaction.replace(R.id.frm_container, fragment).commitAllowingStateLoss();
        } else {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.animation_enter, R.anim.animation_leave);
            transaction.addToBackStack(null);
            transaction.add(R.id.frm_container, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void askPermission(Callable<Void> callable, String... permissions) throws Exception {
        // The callable is queued before checking, so if a request is shown it waits for
        // onRequestPermissionsResult. If every permission is already held, or the device is below
        // Android M, it runs at once and the queue is emptied.
        callables.add(callable);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean isPermission = false;
                    for (int i = 0; i < permissions.length; i++) {
                        if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                            isPermission = true;
                            break;
                        }
                    }
                    if (isPermission) {
                        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
                    } else {
                        callable.call();
                        callables.clear();
                    }
                } else {
                    callable.call();
                    callables.clear();
                }
            } else {
                callable.call();
                callables.clear();
            }
        } catch (Exception ex) {
            // A failed action is not kept for a later grant; the caller hears of it.
            callables.clear();
            throw ex;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0] is checked, so in a multi-permission request the first permission
        // decides. On denial the queued callables are dropped, so a later grant runs only its own.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == REQUEST_CODE_PERMISSION) {
            for (Callable<Void> callable : callables) {
                try {
                    // A failing callable is logged and does not stop the remaining ones.
                    callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        callables.clear();
    }

    /**
     * Request code for the picker; onActivityResult matches it to start cropping.
     */
    private int requestMode = 1;

    @Override
    public void selectPictureInStorage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), requestMode);
    }

    @Override
    public void shareImage(String imagePath) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share card image");
        ArrayList<Uri> imageUris = new ArrayList<>();
        File fileImg = new File(imagePath);
        imageUris.add(Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", fileImg) : Uri.fromFile(fileImg));
        shareIntent.setType("image/jpeg");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        startActivity(Intent.createChooser(shareIntent, "Share card"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == requestMode) {
                final Uri selectedUri = data.getData();
                if (selectedUri != null) {
                    // The timestamp suffix gives each crop its own cache file, for example "<app
                    // name>CropImageName_<millis>.png"; UCrop then limits the result to at most
                    // 1024x1024.
                    File destinationFile = new File(getCacheDir(), getString(R.string.app_name) + "CropImageName_" + System.currentTimeMillis() + ".png");
                    UCrop.of(selectedUri, Uri.fromFile(destinationFile)).withMaxResultSize(1024, 1024).start(this);
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                TemplateSelectedAction templateSelectedAction = new TemplateSelectedAction();
                // The cropped image's Uri string becomes the image path with typeRes 3, and the
                // same action object is both broadcast to observers and passed to the new
                // DrawPhotoFragment.
                templateSelectedAction.setTypeRes(3);
                templateSelectedAction.setImagePath(resultUri.toString());
                ObserverUtils.getInstance().notifyObservers(templateSelectedAction);
                addFragment(DrawPhotoFragment.newInstance(templateSelectedAction));
            }
        }

        if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    public void goHome() {
        // Calls popBackStack once per attached fragment; each call schedules removal of the top
        // back stack entry, and extra calls on an empty stack do nothing.
        for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onBackPressed() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        Log.d("TAG", "onBackPressed: ");
        // Covered fragments set themselves as current when the activity starts again, so the one
        // on top of the container decides; screens without the container keep the current one.
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.frm_container);
        if (top != null) currentFragment = top;

        // On these screens, back shows the interstitial and pops the top entry instead of using
        // the default back behavior.
        if (currentFragment instanceof CreateFromTemplateFragment
                || currentFragment instanceof MyPictureFragment) {
            Log.d("TAG", "onBackPressed: CreateFromTemplateFragment ");
            appoDealAdUtils.showInterstitialAd();
            getSupportFragmentManager().popBackStack();
            return;
        } else {
            if (currentFragment instanceof HomeScreenFragment
                    || backStackCount == 0) {
                Log.d("TAG", "onBackPressed: HoemScreen ");
                // exitTime starts at 0, so the first press always shows the toast. For example, a
                // press at t followed by one at t+1500 ms finishes the activity, while one at
                // t+2500 ms only shows the toast again.
                if (System.currentTimeMillis() - exitTime > EXIT_TIME) {
                    Toast.makeText(getApplicationContext(), "Press back again to exit", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
                return;
            }
        }
        super.onBackPressed();
    }

}
