/*
 * Runs the photo-editing screen: a background image taken from the chosen template (a drawable
 * resource, a solid colour or an image path) sits under a StickerView that holds text and drawable
 * stickers, with a stack of option tabs below it. Each tab reports clicks to onClickItem together
 * with its tab type, and that either swaps the visible tab through showHideTabs or edits the
 * current sticker or the background. The tabsType and tabCurrentShow fields record which tab is
 * showing, so hideTabs and the Back key can step back to its parent tab. A picked gallery image
 * goes through UCrop and Glide into bitmapSrc, which the effect tab and the GPU filters read.
 * Saving renders the StickerView to a file on a worker thread and then opens the preview screen.
 */
package com.velritec.texttophoto.screen.draw_photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.appodeal.ads.Appodeal;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.florent37.viewanimator.ViewAnimator;
import com.velritec.texttophoto.adapter.AbstractItem;
import com.velritec.texttophoto.adapter.ColorDefaultItem;
import com.velritec.texttophoto.adapter.ColorTemplateItem;
import com.velritec.texttophoto.adapter.EffectItem;
import com.velritec.texttophoto.adapter.FontTextItem;
import com.velritec.texttophoto.adapter.SubStickerItem;
import com.velritec.texttophoto.base.BaseActivity;
import com.velritec.texttophoto.base.BaseFragment;
import com.velritec.texttophoto.dialog.DialogSave;
import com.velritec.texttophoto.listener.EventAlign;
import com.velritec.texttophoto.models.event.TemplateSelectedAction;
import com.velritec.texttophoto.pattern_design.ObserverInterface;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.DataOptionTabs;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.OptionTabFontText;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.OptionTabsBase;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.OptionTabsColor;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.OptionTabsEffect;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.OptionTabsFont;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.OptionTabsGoMain;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.OptionTabsMain;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.OptionTabsStickerImage;
import com.velritec.texttophoto.screen.previewScreen.PreviewFragment;
import com.velritec.texttophoto.screen.selectQuote.EditQuoteActivity;
import com.velritec.texttophoto.screen.template_screen.CreateFromTemplateFragment;
import com.velritec.texttophoto.screen.template_screen.TemplateResource;
import com.velritec.texttophoto.utils.AppoDealAdUtils;
import com.velritec.texttophoto.utils.DisplayUtils;
import com.velritec.texttophoto.utils.FileUtil;
import com.velritec.texttophoto.utils.StickerUtil;
import com.velritec.texttophoto.utils.Toolbox;
import com.velritec.texttophoto.widget.TextViewBold;
import com.velritec.texttophoto.widget.filter.GPUImageFilterTools;
import com.velritec.texttophoto.widget.sticker_view.AlignEvent;
import com.velritec.texttophoto.widget.sticker_view.BitmapStickerIcon;
import com.velritec.texttophoto.widget.sticker_view.DrawableSticker;
import com.velritec.texttophoto.widget.sticker_view.Sticker;
import com.velritec.texttophoto.widget.sticker_view.StickerView;
import com.velritec.texttophoto.widget.sticker_view.TextSticker;
import com.spacifi.photocaption.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Every option tab is built with this fragment as its listener, so item clicks arrive in
 * onClickItem and close requests arrive in hideTabs, each carrying the DataOptionTabs type the tab
 * was built with.
 */
public class DrawPhotoFragment extends BaseFragment implements OptionTabsBase.OnClickItem, ObserverInterface<TemplateSelectedAction> {

    /**
     * Request codes that onActivityResult uses to tell the quote editor result from the gallery
     * pick; they must stay distinct from each other and from UCrop.REQUEST_CROP, which shares the
     * same method.
     */
    private static final int EDIT_QUOTE = 123, REQUEST_LIBRARY = 1111;
    private static final String TEMPLATE = "template";
    /**
     * Set in onCreateView and released in onDestroyView, so bound views are only valid between
     * those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_home)
    TextViewBold tvHome;
    @BindView(R.id.tv_done)
    TextViewBold tvDone;
    @BindView(R.id.iv_background)
    PhotoView ivBackground;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.sticker_view)
    StickerView stickerView;
    @BindView(R.id.lo_option_tabs)
    LinearLayout loOptionTabs;
    @BindView(R.id.lo_image)
    View loImage;
    /**
     * Package-private and read with a null check in the Glide callbacks, because an image load can
     * finish before setupOptionTabs has created this tab.
     */
    OptionTabsEffect optionTabsEffect;
    /**
     * width and height hold the background view's laid-out size; they are re-read after layout and
     * again when saving, and they fix the StickerView size when an effect is applied. maxHeight
     * caps the height used to scale a loaded image.
     */
    int width, height, maxHeight;
    /**
     * Chooses how the background is built: getTypeRes() selects the branch in loadBackgroundImage,
     * and later changes (crop result, template swap) rewrite this object so that a reload follows
     * the new choice.
     */
    private TemplateSelectedAction templateSelected;
    private OptionTabsMain optionTabsMain, optionTabsText, optionTabsDecorate, optionTabsAlignment;
    private OptionTabsColor optionTabsTextColor, optionTabsShadowColor, optionTabsNeonColor;
    private GPUImageFilterTools gpuImageFilterTools;
    private OptionTabsStickerImage optionTabsSticker, optionTabsLine, optionTabsTypography, optionTabsBorder;
    private OptionTabsColor optionTabsStickerColor;
    private OptionTabsFont optionTabsFont;
    private OptionTabsGoMain optionTabsGoMain;
    private OptionTabFontText optionTabFontText;
    private DisplayMetrics metrics;
    /**
     * tabsType is the DataOptionTabs type of the visible tab and is what the Back key passes to
     * hideTabs. currentSize is the first argument to Toolbox.getNewSizeBtm when saving, and the
     * save dialog overwrites it with its selected position.
     */
    private int tabsType, currentSize = 1920;
    /**
     * The tab view now on screen; showHideTabs replaces it before its animation starts, so a
     * second click during the animation already sees the new tab.
     */
    private View tabCurrentShow;
    /**
     * The background bitmap that effects and the effect tab work from; the view may show a resized
     * version of it.
     */
    Bitmap bitmapSrc = null;
    /**
     * Scale of the last touched or zoomed sticker, fed together with pointF to the align icon so a
     * sticker can be rotated back to 0 degrees without changing its size.
     */
    private float scale = 0;
    /**
     * Centre of the last touched, zoomed or dragged sticker's mapped bounds, used as the pivot by
     * the align icon.
     */
    private PointF pointF = new PointF();
    /**
     * Puts the template into the arguments as a Serializable as well as into the field, because a
     * fragment the system recreates keeps only its arguments.
     */
    public static DrawPhotoFragment newInstance(TemplateSelectedAction templateSelected) {
        Bundle args = new Bundle();
        DrawPhotoFragment fragment = new DrawPhotoFragment();
        args.putSerializable(TEMPLATE, templateSelected);
        fragment.setArguments(args);
        fragment.templateSelected = templateSelected;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment the system restores has only its arguments.
        if (templateSelected == null) templateSelected = (TemplateSelectedAction) getArguments().getSerializable(TEMPLATE);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Installs the key listener that turns Back into a step up the tab tree instead of leaving
        // the screen straight away.
        addOnBackPressed(view);
        initData();
        initControl();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner view id is set before loading and showing, so the ad goes into this screen's
        // layout; this runs on every start, including a return from the quote editor or the
        // cropper.
        Appodeal.setBannerViewId(R.id.appodealBannerView3);
        AppoDealAdUtils appoDealAdUtils = new AppoDealAdUtils((AppCompatActivity) getActivity());
        appoDealAdUtils.loadBannerAd();
        appoDealAdUtils.showBannerAd();
    }

    /**
     * Creates a filter helper and fills the DisplayMetrics from the activity's default display;
     * getActivity() must be non-null here, which holds while onCreateView runs.
     */
    private void initData() {
        gpuImageFilterTools = new GPUImageFilterTools(getActivity());
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @SuppressLint("NewApi")
    @Override
    protected void initUI() {
        super.initUI();
        stickerView.configDefaultIcons();
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        // Reuses the add-button handler to place the first text sticker with the default
        // placeholder text and its align icon.
        onViewClicked(ivAdd);
        loadBackgroundImage();
        setupOptionTabs();
        // Starts at the main tab, so Back on a fresh screen leaves the fragment.
        tabsType = DataOptionTabs.TABS_MAIN;
    }

    /**
     * Builds the background from templateSelected.getTypeRes(): 1 decodes a drawable resource, 2
     * paints a solid colour, 3 loads templateSelected.getImagePath() with Glide. Any other value
     * leaves the image view as it is and only re-reads its size.
     */
    private void loadBackgroundImage() {
        switch (templateSelected.getTypeRes()) {
            case 1:
                // For type 1 the full decoded bitmap becomes bitmapSrc, while the view gets a copy
                // sized by Toolbox.getNewSizeBtm against the screen width.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), templateSelected.getImageResId());
                int[] ints = Toolbox.getNewSizeBtm(DisplayUtils.getScreenResolution(getContext()).x, bitmap.getWidth(), bitmap.getHeight());
                ivBackground.setImageBitmap(Toolbox.getResizedBitmap(bitmap, ints[0], ints[1], true));
                bitmapSrc = bitmap;
                break;
            case 2:
                // Type 2 makes a portrait canvas 1.5 times as tall as the screen is wide, e.g. a
                // 1080 px wide screen gives 1080 x 1620, and floods it with the template's hex
                // colour; Color.parseColor throws IllegalArgumentException on a malformed string.
                bitmap = Bitmap.createBitmap(DisplayUtils.getScreenResolution(getContext()).x, (int) (DisplayUtils.getScreenResolution(getContext()).x * 1.5), Bitmap.Config.ARGB_4444);
                bitmap.eraseColor(Color.parseColor(templateSelected.getColorHex()));
                ivBackground.setImageBitmap(bitmap);
                bitmapSrc = bitmap;
                break;
            case 3:
                // Type 3 is asynchronous: bitmapSrc is still whatever it was before when this
                // method returns, and the listener below fills it in once Glide delivers the
                // image.
                Glide.with(getActivity()).load(templateSelected.getImagePath()).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure on the target as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // maxHeight is read here, after the image arrives, so the container has
                        // usually been laid out by then and reports a real height.
                        maxHeight = loImage.getHeight();
                        Bitmap temp = ((BitmapDrawable) resource).getBitmap();
                        bitmapSrc = Bitmap.createBitmap(temp);
                        int heightSrc = bitmapSrc.getHeight();
                        // Caps the scaling height at the container height; e.g. a 3000 px tall
                        // image in a 1600 px container is scaled with heightSrc 1600, while a 1200
                        // px tall image keeps 1200.
                        if (heightSrc > maxHeight) {
                            heightSrc = maxHeight;
                        }
                        int[] ints = Toolbox.getNewSizeBtm(heightSrc, bitmapSrc.getWidth(), bitmapSrc.getHeight());
                        if (bitmapSrc != null) {
                            ivBackground.setImageBitmap(Toolbox.getResizedBitmap(bitmapSrc, ints[0], ints[1], true));
                        }
                        // Hands the new source to the effect tab and rebuilds it, since the tab
                        // may have been created with a null bitmap before this load finished.
                        if (optionTabsEffect != null) {
                            optionTabsEffect.setBitmap(bitmapSrc);
                            optionTabsEffect.initUI();
                        }
                        // Posted so the size is read after the view has laid out the new bitmap.
                        ivBackground.post(() -> {
                            width = ivBackground.getWidth();
                            height = ivBackground.getHeight();
                        });
                        // Returning true tells Glide the resource is handled, so Glide does not
                        // set it on the view itself and the resized bitmap set above stays.
                        return true;
                    }
                }).into(ivBackground);
                break;
        }

        // Runs for every type; for type 3 it may record the size before the image arrives, which
        // is why the listener posts its own read as well.
        ivBackground.post(() -> {
            width = ivBackground.getWidth();
            height = ivBackground.getHeight();
        });
    }

    /**
     * Adds every option tab to loOptionTabs once and hides all but the main tab; from then on tabs
     * are only switched by visibility through showHideTabs, never re-created.
     */
    private void setupOptionTabs() {
        optionTabsMain = new OptionTabsMain(getContext(), this, false, DataOptionTabs.TABS_MAIN);
        loOptionTabs.addView(optionTabsMain);

        optionTabsText = new OptionTabsMain(getContext(), this, true, DataOptionTabs.TABS_TEXT);
        loOptionTabs.addView(optionTabsText);
        optionTabsText.setVisibility(View.GONE);

        optionTabsDecorate = new OptionTabsMain(getContext(), this, true, DataOptionTabs.TABS_DECORATE);
        loOptionTabs.addView(optionTabsDecorate);
        optionTabsDecorate.setVisibility(View.GONE);

        optionTabsAlignment = new OptionTabsMain(getContext(), this, true, DataOptionTabs.TABS_ALIGNMENT);
        loOptionTabs.addView(optionTabsAlignment);
        optionTabsAlignment.setVisibility(View.GONE);

        optionTabsTextColor = new OptionTabsColor(getContext(), this, true, DataOptionTabs.TABS_COLOR_TEXT);
        loOptionTabs.addView(optionTabsTextColor);
        optionTabsTextColor.setVisibility(View.GONE);

        optionTabsShadowColor = new OptionTabsColor(getContext(), this, true, DataOptionTabs.TABS_COLOR_SHADOW);
        loOptionTabs.addView(optionTabsShadowColor);
        optionTabsShadowColor.setVisibility(View.GONE);

        optionTabsNeonColor = new OptionTabsColor(getContext(), this, true, DataOptionTabs.TABS_COLOR_NEON);
        loOptionTabs.addView(optionTabsNeonColor);
        optionTabsNeonColor.setVisibility(View.GONE);

        optionTabsSticker = new OptionTabsStickerImage(getContext(), this, true, 9);
        loOptionTabs.addView(optionTabsSticker);
        optionTabsSticker.setVisibility(View.GONE);

        optionTabsSticker = new OptionTabsStickerImage(getContext(), this, true, DataOptionTabs.TABS_STICKER_STICKER);
        loOptionTabs.addView(optionTabsSticker);
        optionTabsSticker.setVisibility(View.GONE);

        optionTabsLine = new OptionTabsStickerImage(getContext(), this, true, DataOptionTabs.TABS_STICKER_LINE);
        loOptionTabs.addView(optionTabsLine);
        optionTabsLine.setVisibility(View.GONE);

        optionTabsTypography = new OptionTabsStickerImage(getContext(), this, true, DataOptionTabs.TABS_STICKER_TYPOGRAPHY);
        loOptionTabs.addView(optionTabsTypography);
        optionTabsTypography.setVisibility(View.GONE);

        optionTabsBorder = new OptionTabsStickerImage(getContext(), this, true, DataOptionTabs.TABS_STICKER_BORDER);
        loOptionTabs.addView(optionTabsBorder);
        optionTabsBorder.setVisibility(View.GONE);

        optionTabsStickerColor = new OptionTabsColor(getContext(), this, true, DataOptionTabs.TABS_COLOR_LINE);
        loOptionTabs.addView(optionTabsStickerColor);
        optionTabsStickerColor.setVisibility(View.GONE);

        optionTabsFont = new OptionTabsFont(getContext(), this, true, DataOptionTabs.TABS_TEXT_FONT);
        loOptionTabs.addView(optionTabsFont);
        optionTabsFont.setVisibility(View.GONE);

        // The effect tab gets bitmapSrc as it is now; for image-path templates this can still be
        // null, and the Glide listener later supplies the loaded bitmap.
        optionTabsEffect = new OptionTabsEffect(getContext(), this, true, DataOptionTabs.TABS_EFFECT);
        optionTabsEffect.setBitmap(bitmapSrc);
        loOptionTabs.addView(optionTabsEffect);
        optionTabsEffect.setVisibility(View.GONE);

        optionTabsGoMain = new OptionTabsGoMain(getContext(), this, true, DataOptionTabs.TABS_GO_MAIN);
        loOptionTabs.addView(optionTabsGoMain);
        optionTabsGoMain.setVisibility(View.GONE);

        optionTabFontText = new OptionTabFontText(getContext(), this, true, DataOptionTabs.TABS_TEXT);
        loOptionTabs.addView(optionTabFontText);
        optionTabFontText.setVisibility(View.GONE);

        // Must match the only visible tab so that the first showHideTabs call hides the right
        // view.
        tabCurrentShow = optionTabsMain;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frm_draw_photo;
    }

    /**
     * Wires the sticker callbacks: touches, zooms and drags record the sticker's scale and centre
     * for the align icon, a touch also refreshes text sticker backgrounds, and a click opens the
     * editor or tab that fits the sticker.
     */
    private void initControl() {
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                List<BitmapStickerIcon> icons = stickerView.getIcons();
                // When four icons are set and the new sticker is a drawable or text sticker, the
                // fourth icon (index 3) is dropped; with any other icon count the list is left
                // alone.
                if ((sticker instanceof DrawableSticker || sticker instanceof TextSticker) && icons.size() == 4) {
                    icons.remove(3);
                }
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                // Records the post-zoom scale and the centre of the mapped bounds, so the align
                // icon restores exactly this size around this point.
                sticker.rotate = true;
                scale = sticker.getCurrentScale();
                RectF rectF = sticker.getMappedBound();
                pointF.x = rectF.centerX();
                pointF.y = rectF.centerY();
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                // A drag moves the sticker without scaling it, so only the centre is refreshed and
                // the recorded scale stays.
                RectF rectF = sticker.getMappedBound();
                pointF.x = rectF.centerX();
                pointF.y = rectF.centerY();
            }

            // Besides recording scale and centre as a zoom does, a touch restyles every text
            // sticker: each gets its chosen background when isBackgroundEnable() is true and the
            // transparent drawable otherwise, and then the touched one, if it is text, gets its
            // chosen background regardless.
            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                sticker.rotate = true;
                scale = sticker.getCurrentScale();
                RectF rectF = sticker.getMappedBound();
                pointF.x = rectF.centerX();
                pointF.y = rectF.centerY();
                List<BitmapStickerIcon> icons = stickerView.getIcons();
                boolean isText = sticker instanceof TextSticker;
                if ((isText || sticker instanceof DrawableSticker) && icons.size() == 4) {
                    icons.remove(3);
                }
                List<Sticker> list = stickerView.getListStick();
                for (Sticker item : list) {
                    if (item instanceof TextSticker) {
                        if (item.isBackgroundEnable()) {
                            item.setDrawable(ContextCompat.getDrawable(
                                    getActivity(), item.getBgResouce()));
                        } else {
                            item.setDrawable(ContextCompat.getDrawable(
                                    getActivity(), R.drawable.sticker_transparent_background));
                        }
                    }
                }
                // Applied after the loop so the touched text sticker always shows its background
                // even when its background flag is off.
                if (isText) {
                    sticker.setDrawable(ContextCompat.getDrawable(
                            getActivity(), sticker.getBgResouce()));
                }
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // A text sticker opens the quote editor with its current text; the edited text
                // comes back under EDIT_QUOTE and is written to whichever sticker is current at
                // that moment.
                if (sticker instanceof TextSticker) {
                    Intent intent = new Intent(getContext(), EditQuoteActivity.class);
                    intent.putExtra(EditQuoteActivity.VALUE_QUOTE, ((TextSticker) sticker).getText());
                    startActivityForResult(intent, EDIT_QUOTE);
                }
                if (sticker instanceof DrawableSticker) {
                    DrawableSticker drawableSticker = (DrawableSticker) sticker;
                    // The type stored when the drawable sticker was added picks the tab: plain
                    // stickers reopen the sticker tab, while line, typography and border stickers
                    // open the shared colour tab set to their own colour type.
                    switch (drawableSticker.getStickerType()) {
                        case DataOptionTabs.TABS_STICKER_STICKER:
                            // Returns early when that tab is already showing, since showHideTabs
                            // would otherwise hide and show the same view.
                            if (tabCurrentShow != null && tabCurrentShow == optionTabsSticker)
                                return;
                            showHideTabs(tabCurrentShow, optionTabsSticker, DataOptionTabs.TABS_STICKER_STICKER);
                            break;
                        case DataOptionTabs.TABS_STICKER_LINE:
                            // The colour is pushed into the tab before the early return, so
                            // clicking another line sticker while the colour tab is open still
                            // moves the tab's selection to that sticker's colour.
                            int color = drawableSticker.getColorFilter();
                            optionTabsStickerColor.changeCurrentColor(color);
                            if (tabCurrentShow != null && tabCurrentShow == optionTabsStickerColor)
                                return;
                            optionTabsStickerColor.setTabsType(DataOptionTabs.TABS_COLOR_LINE);
                            showHideTabs(tabCurrentShow, optionTabsStickerColor, DataOptionTabs.TABS_COLOR_LINE);
                            break;
                        case DataOptionTabs.TABS_STICKER_TYPOGRAPHY:
                            color = drawableSticker.getColorFilter();
                            optionTabsStickerColor.changeCurrentColor(color);
                            if (tabCurrentShow != null && tabCurrentShow == optionTabsStickerColor)
                                return;
                            optionTabsStickerColor.setTabsType(DataOptionTabs.TABS_COLOR_TYPOGRAPHY);
                            showHideTabs(tabCurrentShow, optionTabsStickerColor, DataOptionTabs.TABS_COLOR_TYPOGRAPHY);
                            break;
                        case DataOptionTabs.TABS_STICKER_BORDER:
                            color = drawableSticker.getColorFilter();
                            optionTabsStickerColor.changeCurrentColor(color);
                            if (tabCurrentShow != null && tabCurrentShow == optionTabsStickerColor)
                                return;
                            optionTabsStickerColor.setTabsType(DataOptionTabs.TABS_COLOR_BORDER);
                            showHideTabs(tabCurrentShow, optionTabsStickerColor, DataOptionTabs.TABS_COLOR_BORDER);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only RESULT_OK results are handled; a cancelled editor, picker or crop leaves the screen
     * unchanged. A non-null data Intent is assumed for all three request codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == EDIT_QUOTE) {
                String quote = data.getStringExtra(EditQuoteActivity.VALUE_QUOTE);
                // Precondition: the current sticker must still be a TextSticker when the result
                // arrives, or the cast throws ClassCastException; resizeText runs after setText so
                // the bounds follow the new text.
                if (quote != null) {
                    ((TextSticker) stickerView.getCurrentSticker()).
                            setText(quote);
                    ((TextSticker) stickerView.getCurrentSticker()).resizeText();
                    stickerView.invalidate();
                }
            } else if (requestCode == REQUEST_LIBRARY) {
                Uri uri = data.getData();
                if (uri != null) {
                    // The crop target is a new file in the cache directory named with the app name
                    // and the current time in milliseconds, so each crop writes a fresh file; the
                    // output is limited to 1024 x 1024.
                    File storageDir = Objects.requireNonNull(getActivity()).getCacheDir();
                    String end = getString(R.string.app_name) + "CropImageName_" + System.currentTimeMillis() + ".png";
                    // Passing this fragment to start routes the crop result back here under
                    // UCrop.REQUEST_CROP.
                    UCrop.of(uri, Uri.fromFile(new File(storageDir, end)))
                            .withMaxResultSize(1024, 1024)
                            .start(getActivity(), this);
                } else {
                    Toast.makeText(getContext(), R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // The cropped URI is stored in the template as type 3, so a later
                // loadBackgroundImage, such as choosing the no-filter effect, reloads the cropped
                // image instead of the old background.
                Uri resultUri = UCrop.getOutput(data);
                templateSelected.setImagePath(resultUri.toString());
                templateSelected.setTypeRes(3);
                Glide.with(getActivity()).load(templateSelected.getImagePath()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap temp = ((BitmapDrawable) resource).getBitmap();
                        Bitmap bitmapSrc1 = Bitmap.createBitmap(temp);
                        int sizeScreenWidth = DisplayUtils.getScreenResolution(getContext()).x;
                        // Keeps the aspect ratio at screen width, multiplying before dividing so
                        // integer division loses little; e.g. a 1000 x 1024 crop on a 1080 px
                        // screen gives 1024 * 1080 / 1000 = 1105, so bitmapSrc becomes 1080 x
                        // 1105.
                        int heightShow = bitmapSrc1.getHeight() * sizeScreenWidth / bitmapSrc1.getWidth();
                        bitmapSrc = Bitmap.createScaledBitmap(bitmapSrc1, sizeScreenWidth, heightShow, false);
                        if (optionTabsEffect != null) {
                            optionTabsEffect.setBitmap(bitmapSrc);
                            optionTabsEffect.initUI();
                        }
                        // Unlike the first load, the view shows bitmapSrc itself rather than a
                        // resized copy, and returning true stops Glide from replacing it.
                        ivBackground.setImageBitmap(bitmapSrc);
                        return true;
                    }
                }).into(ivBackground);
            }
        }
    }

    /**
     * Handles the four bound views; the case for iv_add is also called directly from initUI.
     */
    @OnClick({R.id.tv_home, R.id.iv_add, R.id.iv_background, R.id.tv_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                ((BaseActivity) getActivity()).goHome();
                break;
            case R.id.iv_background:
                // Tapping the background restores each text sticker's chosen background, drops the
                // selection and returns to the main tab.
                List<Sticker> list = stickerView.getListStick();
                for (Sticker item : list) {
                    if (item instanceof TextSticker) {
                        item.setDrawable(ContextCompat.getDrawable(
                                getActivity(), item.getBgResouce()));
                    }
                }
                stickerView.setHandlingSticker(null);
                stickerView.invalidate();
                showHideTabs(tabCurrentShow, optionTabsMain, DataOptionTabs.TABS_MAIN);
                break;
            case R.id.tv_done:
                list = stickerView.getListStick();
                for (Sticker item : list) {
                    if (item instanceof TextSticker) {
                        item.setDrawable(ContextCompat.getDrawable(
                                getActivity(), item.getBgResouce()));
                    }
                }
                // Clearing the handled sticker and redrawing before the dialog makes the selection
                // frame and icons absent from the saved image.
                stickerView.setHandlingSticker(null);
                stickerView.invalidate();
                DialogSave.getInstance(getActivity(), new DialogSave.OnResult() {
                    @Override
                    public void onResult(int positionSelected) {
                        // The dialog's selected position becomes currentSize before outputImage
                        // reads it.
                        currentSize = positionSelected;
                        outputImage();
                    }
                }).show();
                break;
            case R.id.iv_add:
                // Each added text sticker starts with the placeholder text from resources.
                TextSticker textSticker = StickerUtil.addNewTextSticker(
                        getActivity(), getString(R.string.double_click_edit));
                BitmapStickerIcon bitmapStickerIcon = new BitmapStickerIcon(ContextCompat
                        .getDrawable(getActivity(), R.mipmap.ic_center),
                        BitmapStickerIcon.LEFT_BOTTOM);
                // The align icon sits at the left-bottom corner; its click rotates the current
                // sticker to 0 degrees using the scale and centre last recorded by the sticker
                // callbacks.
                bitmapStickerIcon.setIconEvent(new AlignEvent(new EventAlign() {
                    @Override
                    public void onAlignClick() {
                        stickerView.rotateSticker(stickerView.getCurrentSticker(), 0, scale, pointF);
                    }
                }));
                // The icon list is replaced with a one-element list holding only the align icon
                // before the sticker is added.
                stickerView.setIcons(Arrays.asList(bitmapStickerIcon));
                stickerView.setLocked(false);
                stickerView.setConstrained(true);
                stickerView.addSticker(textSticker);
                break;
        }
    }

    /**
     * Makes the tab visible first and then slides it up from its own height to 0 over 300 ms; a
     * tab that has never been laid out reports height 0 and so appears without moving.
     */
    public void showOptionTabs(View optionTab) {
        optionTab.setVisibility(View.VISIBLE);
        ViewAnimator
                .animate(optionTab)
                .translationY(optionTab.getHeight(), 0)
                .interpolator(new AccelerateInterpolator())
                .duration(300)
                .start();
    }


    /**
     * Slides the tab down by its height; when the animation stops, the callback runs first and the
     * tab is set GONE after it. If the callback throws, the exception is printed and the tab keeps
     * its visibility.
     */
    public void hideOptionTabs(View optionTab, Callable<Void> callback) {
        ViewAnimator
                .animate(optionTab)
                .translationY(0, optionTab.getHeight())
                .interpolator(new AccelerateInterpolator())
                .duration(300)
                .onStop(() -> {
                    try {
                        callback.call();
                        optionTab.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .start();
    }

    /**
     * Returns without touching tabsType when both views are the same. Otherwise the state changes
     * at once and the new tab is shown only after the old one has finished sliding out, so
     * tabsType and tabCurrentShow lead the animation by 300 ms.
     */
    public void showHideTabs(View hide, View show, int tabsType) {
        if (hide == show)
            return;
        this.tabsType = tabsType;
        tabCurrentShow = show;
        hideOptionTabs(hide, () -> {
            showOptionTabs(show);
            return null;
        });
    }

    /**
     * colorStr is filled only for the two colour item classes and stays null for every other item.
     * The outer switch is on the type of the tab that raised the click, and the inner switches on
     * positionItem follow the order of the items in that tab.
     */
    @Override
    public void onClickItem(View v, int positionItem, AbstractItem item, int tabType) {
        String colorStr = null;
        if (item instanceof ColorTemplateItem) {
            colorStr = ((ColorTemplateItem) item).getColorHexString();
        }
        if (item instanceof ColorDefaultItem) {
            colorStr = ((ColorDefaultItem) item).getColorHexString();
        }
        // Read once up front; the colour and background branches read it again right before they
        // use it.
        Sticker cursticker = stickerView.getCurrentSticker();
        // tabType is the type of the option tab that raised the click
        switch (tabType) {
            case DataOptionTabs.TABS_MAIN:
                // Main tab positions: 0 background sources, 1 the text tab, 2 decorations, 3
                // effects; any other position does nothing.
                switch (positionItem) {
                    case 0:
                        showHideTabs(optionTabsMain, optionTabsGoMain, DataOptionTabs.TABS_GO_MAIN);
                        break;
                    case 1:
                        showHideTabs(optionTabsMain, optionTabFontText, DataOptionTabs.TABS_TEXT);
                        break;
                    case 2:
                        showHideTabs(optionTabsMain, optionTabsDecorate, DataOptionTabs.TABS_DECORATE);
                        break;
                    case 3:
                        showHideTabs(optionTabsMain, optionTabsEffect, DataOptionTabs.TABS_EFFECT);
                        break;
                }
                break;
            case DataOptionTabs.TABS_DECORATE:
                switch (positionItem) {
                    case 0:
                        showHideTabs(optionTabsDecorate, optionTabsSticker, DataOptionTabs.TABS_STICKER_STICKER);
                        break;
                    case 1:
                        showHideTabs(optionTabsDecorate, optionTabsLine, DataOptionTabs.TABS_STICKER_LINE);
                        break;
                    case 2:
                        showHideTabs(optionTabsDecorate, optionTabsTypography, DataOptionTabs.TABS_STICKER_TYPOGRAPHY);
                        break;
                    case 3:
                        showHideTabs(optionTabsDecorate, optionTabsBorder, DataOptionTabs.TABS_STICKER_BORDER);
                        break;
                }
                break;
            case DataOptionTabs.TABS_TEXT:
                switch (positionItem) {
                    case 0:
                        showHideTabs(optionTabsText, optionTabsFont, DataOptionTabs.TABS_TEXT_FONT);
                        break;
                    case 1:
                        // Before the text colour tab opens, its selection is set to the current
                        // text sticker's colour; with no text sticker selected the tab keeps its
                        // previous colour.
                        if (cursticker instanceof TextSticker) {
                            optionTabsTextColor.changeCurrentColor(((TextSticker) cursticker).getCurrentTextColor());
                        }
                        showHideTabs(optionTabsText, optionTabsTextColor, DataOptionTabs.TABS_COLOR_TEXT);
                        break;
                    case 2:
                        showHideTabs(optionTabsText, optionTabsAlignment, DataOptionTabs.TABS_ALIGNMENT);
                        break;
                    case 3:
                        if (stickerView.getCurrentSticker() instanceof TextSticker) {
                            if (cursticker instanceof TextSticker) {
                                optionTabsShadowColor.changeCurrentColor(((TextSticker) cursticker).getCurrentShadowColor());
                            }
                        }
                        showHideTabs(optionTabsText, optionTabsShadowColor, DataOptionTabs.TABS_COLOR_SHADOW);
                        break;
                    case 4:
                        if (stickerView.getCurrentSticker() instanceof TextSticker) {
                            if (cursticker instanceof TextSticker) {
                                optionTabsNeonColor.changeCurrentColor(((TextSticker) cursticker).getCurrentNeonColor());
                            }
                        }
                        showHideTabs(optionTabsText, optionTabsNeonColor, DataOptionTabs.TABS_COLOR_NEON);
                        break;
                }
                break;
            // The three text colour types pass the picked colour string to StickerUtil, which
            // receives the whole StickerView and the colour kind.
            case DataOptionTabs.TABS_COLOR_NEON:
                StickerUtil.changeColorText(stickerView, DataOptionTabs.TABS_COLOR_NEON, colorStr);
                break;
            case DataOptionTabs.TABS_COLOR_TEXT:
                StickerUtil.changeColorText(stickerView, DataOptionTabs.TABS_COLOR_TEXT, colorStr);
                break;
            case DataOptionTabs.TABS_COLOR_SHADOW:
                StickerUtil.changeColorText(stickerView, DataOptionTabs.TABS_COLOR_SHADOW, colorStr);
                break;
            case DataOptionTabs.TABS_ALIGNMENT:
                switch (positionItem) {
                    case 0:
                        if (cursticker instanceof TextSticker) {
                            // The alignment is only set on Android P and newer; resizeText and the
                            // redraw still run on older versions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                ((TextSticker) cursticker).setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                            }
                            ((TextSticker) cursticker).resizeText();
                            stickerView.invalidate();
                        }
                        break;
                    case 1:
                        if (cursticker instanceof TextSticker) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                ((TextSticker) cursticker).setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            }
                            ((TextSticker) cursticker).resizeText();
                            stickerView.invalidate();
                        }
                        break;
                    case 2:
                        if (cursticker instanceof TextSticker) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                ((TextSticker) cursticker).setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
                            }
                            ((TextSticker) cursticker).resizeText();
                            stickerView.invalidate();
                        }
                        break;
                }
                break;
            case DataOptionTabs.TABS_EFFECT:
                if (item instanceof EffectItem) {
                    // A new filter helper is made for each pick, and the StickerView is pinned to
                    // the recorded background size so that it stays in step with the background
                    // while the bitmap changes.
                    gpuImageFilterTools = new GPUImageFilterTools(getContext());
                    stickerView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    if (((EffectItem) item).getPathFilter() != null) {
                        try {
                            // The filter is always given bitmapSrc and the asset named by the
                            // item. If the asset cannot be opened, the exception is printed and
                            // the helper's current bitmap is still set on the view.
                            gpuImageFilterTools.filterImage(bitmapSrc, getResources().
                                    getAssets().open(
                                    ((EffectItem) item).getPathFilter()
                            ));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ivBackground.setImageBitmap(gpuImageFilterTools.getBitmap());
                    } else {
                        // An item without a filter path restores the unfiltered background by
                        // rebuilding it from templateSelected.
                        loadBackgroundImage();
                    }
                }
                break;
            case DataOptionTabs.TABS_STICKER_STICKER:
                if (item instanceof SubStickerItem) {
                    Drawable mStickerDrawable = getResources().getDrawable(
                            ((SubStickerItem) item).getStickerItem().getImageSticker());
                    // The sticker type stored here is what onStickerClicked later uses to choose
                    // which tab to open for this sticker.
                    DrawableSticker sticker = new DrawableSticker(mStickerDrawable);
                    sticker.setStickerType(DataOptionTabs.TABS_STICKER_STICKER);
                    stickerView.addSticker(sticker);
                }
                break;
            case DataOptionTabs.TABS_STICKER_LINE:
                if (item instanceof SubStickerItem) {
                    Drawable mStickerDrawable = getResources().getDrawable(
                            ((SubStickerItem) item).getStickerItem().getImageSticker());
                    DrawableSticker sticker = new DrawableSticker(mStickerDrawable);
                    sticker.setStickerType(DataOptionTabs.TABS_STICKER_LINE);
                    stickerView.addSticker(sticker);
                }
                // Line, typography and border picks always move on to the shared colour tab preset
                // to black, even when the clicked item was not a sticker item and nothing was
                // added.
                optionTabsStickerColor.changeCurrentColor(Color.parseColor("#000000"));
                optionTabsStickerColor.setTabsType(DataOptionTabs.TABS_COLOR_LINE);
                showHideTabs(optionTabsLine, optionTabsStickerColor, DataOptionTabs.TABS_COLOR_LINE);
                break;
            case DataOptionTabs.TABS_STICKER_TYPOGRAPHY:
                if (item instanceof SubStickerItem) {
                    Drawable mStickerDrawable = getResources().getDrawable(
                            ((SubStickerItem) item).getStickerItem().getImageSticker());
                    DrawableSticker sticker = new DrawableSticker(mStickerDrawable);
                    sticker.setStickerType(DataOptionTabs.TABS_STICKER_TYPOGRAPHY);
                    stickerView.addSticker(sticker);
                }
                optionTabsStickerColor.setTabsType(DataOptionTabs.TABS_COLOR_TYPOGRAPHY);
                optionTabsStickerColor.changeCurrentColor(Color.parseColor("#000000"));
                showHideTabs(optionTabsTypography, optionTabsStickerColor, DataOptionTabs.TABS_COLOR_TYPOGRAPHY);
                break;
            case DataOptionTabs.TABS_STICKER_BORDER:
                if (item instanceof SubStickerItem) {
                    Drawable mStickerDrawable = getResources().getDrawable(
                            ((SubStickerItem) item).getStickerItem().getImageSticker());
                    DrawableSticker sticker = new DrawableSticker(mStickerDrawable);
                    sticker.setStickerType(DataOptionTabs.TABS_STICKER_BORDER);
                    stickerView.addSticker(sticker);
                }
                optionTabsStickerColor.setTabsType(DataOptionTabs.TABS_COLOR_BORDER);
                optionTabsStickerColor.changeCurrentColor(Color.parseColor("#000000"));
                showHideTabs(optionTabsBorder, optionTabsStickerColor, DataOptionTabs.TABS_COLOR_BORDER);
                break;
            case DataOptionTabs.TABS_COLOR_LINE:
            case DataOptionTabs.TABS_COLOR_BORDER:
            case DataOptionTabs.TABS_COLOR_TYPOGRAPHY:
                cursticker = stickerView.getCurrentSticker();
                // Only ColorTemplateItem colours are applied here, and only to a drawable sticker;
                // replace puts the recoloured sticker back in place of the current one.
                if (cursticker instanceof DrawableSticker && item instanceof ColorTemplateItem) {
                    ((DrawableSticker) cursticker).setColorFilter(Color.parseColor(((ColorTemplateItem) item).getColorHexString()));
                    stickerView.replace(cursticker);
                }
                break;
            case DataOptionTabs.TABS_TEXT_FONT:
                if (cursticker instanceof TextSticker && item instanceof FontTextItem) {
                    TextSticker textSticker = (TextSticker) cursticker;
                    // The font item's name is used as an asset path; Typeface.createFromAsset
                    // throws when no such font asset exists.
                    Typeface tf = Typeface.createFromAsset
                            (getResources().getAssets(),
                                    ((FontTextItem) item).getFontText().getName());
                    textSticker.setTypeface(tf, Typeface.NORMAL);
                    textSticker.resizeText();
                    stickerView.invalidate();
                }
                break;
            case DataOptionTabs.TABS_GO_MAIN:
                switch (positionItem) {
                    case 0:
                        CreateFromTemplateFragment createFromTemplateFragment =
                                CreateFromTemplateFragment.newInstance();
                        // Opens the template picker in update mode; its callback rebuilds the
                        // background on this screen instead of starting a new one.
                        createFromTemplateFragment.isUpdate(true);
                        createFromTemplateFragment
                                .setOnChangeTemplate(templateSelected -> {
                                    this.templateSelected = templateSelected;
                                    // The new template is also written into the arguments so that
                                    // a recreated fragment starts from it.
                                    getArguments().putSerializable(TEMPLATE, templateSelected);
                                    switch (this.templateSelected.getTypeRes()) {
                                        case 1:
                                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), this.templateSelected.getImageResId());
                                            int[] ints = Toolbox.getNewSizeBtm(DisplayUtils.getScreenResolution(getContext()).x, bitmap.getWidth(), bitmap.getHeight());
                                            ivBackground.setImageBitmap(Toolbox.getResizedBitmap(bitmap, ints[0], ints[1], true));
                                            bitmapSrc = bitmap;
                                            break;
                                        case 2:
                                            bitmap = Bitmap.createBitmap(DisplayUtils.getScreenResolution(getContext()).x, (int) (DisplayUtils.getScreenResolution(getContext()).x * 1.5), Bitmap.Config.ARGB_4444);
                                            bitmap.eraseColor(Color.parseColor(this.templateSelected.getColorHex()));
                                            ivBackground.setImageBitmap(bitmap);
                                            bitmapSrc = bitmap;
                                            break;
                                        case 3:
                                            // For image templates the stored path is treated as a
                                            // local file and sent to the cropper, and the cropped
                                            // result then arrives under UCrop.REQUEST_CROP.
                                            Uri uri = Uri.fromFile(new File(this.templateSelected.getImagePath()));
                                            if (uri != null) {
                                                File storageDir = Objects.requireNonNull(getActivity()).getCacheDir();
                                                String end = getString(R.string.app_name) + "CropImageName_" + System.currentTimeMillis() + ".png";
                                                UCrop.of(uri, Uri.fromFile(new File(storageDir, end)))
                                                        .withMaxResultSize(1024, 1024)
                                                        .start(getActivity(), this);
                                            } else {
                                                Toast.makeText(getContext(), R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                    }
                                });
                        ((BaseActivity) getActivity()).addFragment(createFromTemplateFragment);
                        break;
                    case 1:
                        try {
                            // The picker is launched only from askPermission's callback, so it
                            // depends on that helper asking for storage and camera access first.
                            askPermission(() -> {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                                        .setType("image/*")
                                        .addCategory(Intent.CATEGORY_OPENABLE);
                                // On KitKat and later the picker is limited to JPEG and PNG; older
                                // versions accept any image type.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    intent.putExtra(Intent.EXTRA_MIME_TYPES,
                                            new String[]{"image/jpeg", "image/png"});
                                }
                                startActivityForResult(
                                        Intent.createChooser(intent, getString(R.string.label_select_picture)),
                                        REQUEST_LIBRARY);
                                return null;
                            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
            case DataOptionTabs.TABS_TEXT_BG:
                cursticker = stickerView.getCurrentSticker();
                if (cursticker instanceof TextSticker) {
                    // positionItem indexes TemplateResource.BG_TEXT directly, so it must be within
                    // that array. The resource id is also saved on the sticker, so later
                    // background resets restore the same image.
                    cursticker.
                            setDrawable(getResources().
                                    getDrawable(TemplateResource.BG_TEXT[positionItem]));
                    cursticker.setBgResouce(TemplateResource.BG_TEXT[positionItem]);
                }
                stickerView.invalidate();
                break;
        }
    }

    /**
     * Maps each tab type to its parent tab: text, decorate, effect and background-source tabs go
     * back to main; text colour, shadow, neon and alignment go back to text; the sticker tabs go
     * back to decorate; each sticker colour type returns to its own sticker tab; the font tab
     * returns to the text tab.
     */
    @Override
    public void hideTabs(int tabType) {
        switch (tabType) {
            case DataOptionTabs.TABS_TEXT:
                showHideTabs(optionTabFontText, optionTabsMain, DataOptionTabs.TABS_MAIN);
                break;
            case DataOptionTabs.TABS_DECORATE:
                showHideTabs(optionTabsDecorate, optionTabsMain, DataOptionTabs.TABS_MAIN);
                break;
            case DataOptionTabs.TABS_EFFECT:
                showHideTabs(optionTabsEffect, optionTabsMain, DataOptionTabs.TABS_MAIN);
                break;
            case DataOptionTabs.TABS_COLOR_TEXT:
                showHideTabs(optionTabsTextColor, optionTabsText, DataOptionTabs.TABS_TEXT);
                break;
            case DataOptionTabs.TABS_COLOR_SHADOW:
                showHideTabs(optionTabsShadowColor, optionTabsText, DataOptionTabs.TABS_TEXT);
                break;
            case DataOptionTabs.TABS_COLOR_NEON:
                showHideTabs(optionTabsNeonColor, optionTabsText, DataOptionTabs.TABS_TEXT);
                break;
            case DataOptionTabs.TABS_ALIGNMENT:
                showHideTabs(optionTabsAlignment, optionTabsText, DataOptionTabs.TABS_TEXT);
                break;
            case DataOptionTabs.TABS_STICKER_STICKER:
                showHideTabs(optionTabsSticker, optionTabsDecorate, DataOptionTabs.TABS_DECORATE);
                break;
            case DataOptionTabs.TABS_STICKER_LINE:
                showHideTabs(optionTabsLine, optionTabsDecorate, DataOptionTabs.TABS_DECORATE);
                break;
            case DataOptionTabs.TABS_STICKER_TYPOGRAPHY:
                showHideTabs(optionTabsTypography, optionTabsDecorate, DataOptionTabs.TABS_DECORATE);
                break;
            case DataOptionTabs.TABS_STICKER_BORDER:
                showHideTabs(optionTabsBorder, optionTabsDecorate, DataOptionTabs.TABS_DECORATE);
                break;
            case DataOptionTabs.TABS_COLOR_LINE:
                showHideTabs(optionTabsStickerColor, optionTabsLine, DataOptionTabs.TABS_STICKER_LINE);
                break;
            case DataOptionTabs.TABS_COLOR_BORDER:
                showHideTabs(optionTabsStickerColor, optionTabsBorder, DataOptionTabs.TABS_STICKER_BORDER);
                break;
            case DataOptionTabs.TABS_COLOR_TYPOGRAPHY:
                showHideTabs(optionTabsStickerColor, optionTabsTypography, DataOptionTabs.TABS_STICKER_TYPOGRAPHY);
                break;
            case DataOptionTabs.TABS_TEXT_FONT:
                showHideTabs(optionTabsFont, optionTabFontText, DataOptionTabs.TABS_TEXT);
                break;
            case DataOptionTabs.TABS_GO_MAIN:
                showHideTabs(optionTabsGoMain, optionTabsMain, DataOptionTabs.TABS_MAIN);
                break;
        }
    }

    /**
     * Shows bitmapSrc unscaled and gives it to the effect tab, which then rebuilds through initUI.
     */
    private void changeBackground() {
        ivBackground.setImageBitmap(bitmapSrc);
        optionTabsEffect.setBitmap(bitmapSrc);
        optionTabsEffect.initUI();
    }

    /**
     * The root view takes focus in touch mode so that hardware key events reach this listener.
     */
    private void addOnBackPressed(View view) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back on the main tab leaves through the activity; on any other tab it
                    // returns to the parent tab. Either way the press is consumed, and every
                    // key-up event is passed on.
                    if (tabsType == DataOptionTabs.TABS_MAIN) {
                        getActivity().onBackPressed();
                    } else {
                        hideTabs(tabsType);
                    }
                    return true;
                }
                return false;
            } else {
                return false;
            }
        });
    }

    /**
     * Reads the laid-out size of the background view at the moment of saving; a view that has not
     * been laid out gives 0 and the save stops with a message before any work starts.
     */
    @SuppressLint("StaticFieldLeak")
    private void outputImage() {
        width = ivBackground.getWidth();
        height = ivBackground.getHeight();
        if (width <= 0 || height <= 0) {
            Toast.makeText(getActivity(), getString(R.string.save_null_image), Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // The result of Toolbox.getNewSizeBtm with currentSize and the view size is passed to the
        // StickerView as the output size.
        final int[] arrNewSize = Toolbox.getNewSizeBtm(currentSize, width, height);
        // Runs on the thread-pool executor so the save does not wait behind other AsyncTasks on
        // the default serial executor; the non-cancelable dialog keeps the user from editing while
        // the file is written.
        new AsyncTask<Void, Void, String>() {
            private ProgressDialog mProgressDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setMessage(getString(R.string.saving));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The render and file write happen off the main thread, and the returned string is
                // the saved file's path.
                return stickerView.save(getActivity(), FileUtil.getNewFile(getActivity(),getString(R.string.app_name)),
                        arrNewSize);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The path returned by save must be non-null, or new File throws here.
                File file = new File(s);
                if (file.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inJustDecodeBounds reads only the image's dimensions into options without
                    // allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(s, options);
                    // When the stored flag parses as true, the stored count goes up by one and is
                    // shown; e.g. a stored "2" becomes 3, saved as "3". A stored value that is not
                    // an integer makes Integer.valueOf throw.
                    if(getTrailStatus())
                    {
                        int trails=Integer.valueOf(getTrails())+1;
                        savePhotoInfoTrailTurns(String.valueOf(trails));
                        Toast.makeText(getActivity(), String.valueOf(trails), Toast.LENGTH_SHORT).show();
                    }
                }
                mProgressDialog.dismiss();
                // The preview opens with the returned path whether or not the file was found.
                PreviewFragment fragment = PreviewFragment.newInstance(s);
                ((BaseActivity) getActivity()).addFragment(fragment);
                System.gc();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void notifyAction(TemplateSelectedAction t) {
        if(!t.isUpdate())
            return;
    }

    /**
     * The flag is stored as a string; Boolean.parseBoolean returns true only for "true" in any
     * letter case, so a missing key reads as false.
     */
    private boolean getTrailStatus(){
        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("PhotoCaption", Context.MODE_PRIVATE);
        return Boolean.parseBoolean(sharedPreferences.getString("TrailPeriod","false"));
    }

    /**
     * apply() writes the count asynchronously, and the in-memory preferences see the new value at
     * once.
     */
    private void savePhotoInfoTrailTurns(String trail){
        SharedPreferences  sharedPreferences=getActivity().getSharedPreferences("PhotoCaption",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("trailTurns",trail);
        editor.apply();
    }

    /**
     * A missing count reads as "0", so the first counted save stores "1".
     */
    private String getTrails(){
        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("PhotoCaption", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        return sharedPreferences.getString("trailTurns","0");
    }
}
