/*
 * Binds a Huawei NativeAd onto a NativeView whose child views are found by resource names built
 * from a style word ("video", "small", "big", "interstitial" or "floating") put into the ResId
 * templates. Every public create method goes through createBaseImageAdView. That method registers
 * and fills the title, media, source and call-to-action views, wires the app-info links through
 * setSixElements and attaches the ad. For creative types 103 and 106 it also hands off to
 * createAppDownloadButtonAdView. The style-specific methods then add an icon, an app name or video
 * logging. GetViewByName results are used without null checks, so the layout must define every id
 * for the style in use.
 */
package com.tencent.ad.huawei.channelAds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.AppDownloadButtonStyle;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.tencent.utils.LogTag;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ResourcesUtils;
import com.tencent.utils.StringExpansion;

public class NativeViewFactory {
    static String ResId_Container = "ad_native_%s_container";

    /**
     * Templates for the shared ad views, where %s is the style, so the title for "big" resolves to
     * "ad_native_big_title".
     */
    static String ResId_Title = "ad_native_%s_title";
    static String ResId_Close = "ad_native_%s_close";
    static String ResId_CallToAction = "ad_native_%s_call_to_action";
    static String ResId_Media = "ad_native_%s_media";
    static String ResId_source = "ad_native_%s_source";

    /**
     * App-info templates read only by setSixElements.
     */
    static String ResId_Developer = "ad_native_%s_developer";
    static String ResId_Version = "ad_native_%s_version";
    static String ResId_Permission = "ad_native_%s_permission";
    static String ResId_Privacy = "ad_native_%s_privacy";
    static String ResId_Detail = "ad_native_%s_detail";

    static String ResId_download_btn = "ad_native_%s_download_btn";

    /**
     * Builds the "video" style through the four-argument overload and returns the NativeView it
     * fills. When the ad has a video, a lifecycle listener is attached that only logs start, play
     * and end. Without a video no listener is set.
     */
    public static View createVideoAdView(
            final NativeAd nativeAd, NativeView adView, View.OnClickListener onClickListener) {
        View view = createBaseImageAdView("video", nativeAd, adView, onClickListener);
        VideoOperator videoOperator = nativeAd.getVideoOperator();
        if (videoOperator.hasVideo()) {
            LogUtil.Log("NativeAd video createVideoAdView");
            videoOperator.setVideoLifecycleListener(new VideoOperator.VideoLifecycleListener() {
                @Override
                public void onVideoStart() {
                    LogUtil.Log(this, LogTag.ADS, "NativeAd video play start.");
                }

                @Override
                public void onVideoPlay() {
                    LogUtil.Log(this, LogTag.ADS, "NativeAd video playing.");
                }

                @Override
                public void onVideoEnd() {
                    LogUtil.Log(this, LogTag.ADS, "NativeAd video play end.");
                }
            });
        }
        return view;
    }

    /**
     * Plain "small" style with no extra views beyond the base set and the close button.
     */
    public static View createSmallImageAdView(
            NativeAd nativeAd, NativeView adView, final View.OnClickListener onClickListener) {
        return createBaseImageAdView("small", nativeAd, adView, onClickListener);
    }

    /**
     * The views are registered with setXxxView before being read back through the matching
     * getters, so the getters below return the views just found. setSixElements and setNativeAd
     * run after the fields are filled. The download-button step runs last, on a view that already
     * holds the ad. The method returns adView itself.
     */
    public static View createBaseImageAdView(String style, NativeAd nativeAd, final NativeView adView) {
        adView.setTitleView(GetViewByName(adView, String.format(ResId_Title, style)));
        // The view under the media id must be a MediaView or this cast throws.
        adView.setMediaView((MediaView) GetViewByName(adView, String.format(ResId_Media, style)));
        adView.setAdSourceView(GetViewByName(adView, String.format(ResId_source, style)));
        adView.setCallToActionView(GetViewByName(adView, String.format(ResId_CallToAction, style)));

        ((TextView) adView.getTitleView()).setText(nativeAd.getTitle());

        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getAdSource() != null) {
            ((TextView) adView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        // INVISIBLE keeps the view's layout space, so the layout does not shift when an ad has no
        // source.
        adView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);

        if (nativeAd.getCallToAction() != null) {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // The call-to-action view is hidden when there is no text. createAppDownloadButtonAdView
        // may make it visible again if the download button cannot be registered.
        adView.getCallToActionView().setVisibility(nativeAd.getCallToAction() == null ? View.INVISIBLE : View.VISIBLE);

        setSixElements(style, adView.getContext(), adView, nativeAd);
        adView.setNativeAd(nativeAd);

        // Creative types 103 and 106 get an app download button
        int creativeType = nativeAd.getCreativeType();
        if ((creativeType == 103) || (creativeType == 106)) {
            createAppDownloadButtonAdView(style, adView, adView);
        }
        return adView;
    }

    /**
     * Runs the three-argument build, then wires the style's close view to the caller's listener.
     * The close id must exist for every style that uses this overload.
     */
    public static View createBaseImageAdView(
            String style, NativeAd nativeAd, NativeView adView, View.OnClickListener onClickListener) {
        View view = createBaseImageAdView(style, nativeAd, adView);
        GetViewByName(adView, String.format(ResId_Close, style)).setOnClickListener(onClickListener);
        return view;
    }

    private static class CustomDownloadStyle extends AppDownloadButtonStyle {
        public CustomDownloadStyle(Context context) {
            super(context);
            normalStyle.setTextColor(Color.BLACK);
            normalStyle.setTextSize(normalStyle.getTextSize() + 10);
            normalStyle.setBackground(new ColorDrawable(Color.GRAY));

            processingStyle.setTextColor(Color.BLACK);
            processingStyle.setTextSize(processingStyle.getTextSize() + 10);
            installingStyle.setTextSize(installingStyle.getTextSize() + 20);
            installingStyle.getTypeface();
        }
    }

    /**
     * Adds the "big" style's icon and app-name views to the base build. Each is hidden with GONE,
     * which collapses its space, when the ad has no icon or the app name is empty. getAppInfo is
     * dereferenced directly.
     */
    public static View createBigImageAdView(
            NativeAd nativeAd, NativeView adView, final View.OnClickListener onClickListener) {
        View view = createBaseImageAdView("big", nativeAd, adView, onClickListener);
        ImageView ivIcon = (ImageView) GetViewByName(adView, "ad_native_big_icon");
        if (nativeAd.getIcon() != null) {
            ivIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        TextView tvName = (TextView) GetViewByName(adView, "ad_native_big_name");
        if (!StringExpansion.IsEmpty(nativeAd.getAppInfo().getAppName())) {
            tvName.setText(nativeAd.getAppInfo().getAppName());
        } else {
            tvName.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Same icon and app-name handling as the big style under the "interstitial" ids. It then adds
     * the same log-only video lifecycle listener as createVideoAdView when the ad has a video.
     */
    public static View createInterstitialAdView(
            NativeAd nativeAd, NativeView adView, View.OnClickListener onClickListener) {
        View view = createBaseImageAdView("interstitial", nativeAd, adView, onClickListener);
        ImageView ivIcon = (ImageView) GetViewByName(adView, "ad_native_interstitial_icon");
        if (nativeAd.getIcon() != null) {
            ivIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        TextView tvName = (TextView) GetViewByName(adView, "ad_native_interstitial_name");
        if (!StringExpansion.IsEmpty(nativeAd.getAppInfo().getAppName())) {
            tvName.setText(nativeAd.getAppInfo().getAppName());
        } else {
            tvName.setVisibility(View.GONE);
        }

        VideoOperator videoOperator = nativeAd.getVideoOperator();
        if (videoOperator.hasVideo()) {
            LogUtil.Log("NativeAd nterstitial_video createVideoAdView");
            videoOperator.setVideoLifecycleListener(new VideoOperator.VideoLifecycleListener() {
                @Override
                public void onVideoStart() {
                    LogUtil.Log(this, LogTag.ADS, "NativeAd interstitial_video play start.");
                }

                @Override
                public void onVideoPlay() {
                    LogUtil.Log(this, LogTag.ADS, "NativeAd nterstitial_video playing.");
                }

                @Override
                public void onVideoEnd() {
                    LogUtil.Log(this, LogTag.ADS, "NativeAd nterstitial_video play end.");
                }
            });
        }

        return view;
    }

    /**
     * Plain "floating" style, built only by the base path.
     */
    public static View createFloatingAdView(
            NativeAd nativeAd, NativeView adView, View.OnClickListener onClickListener) {
        return createBaseImageAdView("floating", nativeAd, adView, onClickListener);
    }

    /**
     * Fills the developer and version texts. It makes the privacy, permission and detail views
     * open the matching pages with the container's context. The listeners capture nativeAd and
     * context, so each click acts on the ad bound at build time.
     */
    private static void setSixElements(String style, Context context, View container, final NativeAd nativeAd) {
        TextView tvDeveloper = (TextView) GetViewByName(container, String.format(ResId_Developer, style));
        TextView tvVersion = (TextView) GetViewByName(container, String.format(ResId_Version, style));
        tvDeveloper.setText(nativeAd.getAppInfo().getDeveloperName());
        // The version view is set to VISIBLE explicitly in the other branch, so a view hidden for
        // an earlier ad with no version shows again when reused.
        if (StringExpansion.IsEmpty(nativeAd.getAppInfo().getVersionName())) {
            tvVersion.setVisibility(View.GONE);
        } else {
            tvVersion.setVisibility(View.VISIBLE);
            tvVersion.setText(String.format("版本:%s", nativeAd.getAppInfo().getVersionName()));
        }
        TextView btnPrivacy = (TextView) GetViewByName(container, String.format(ResId_Privacy, style));
        TextView btnPermission = (TextView) GetViewByName(container, String.format(ResId_Permission, style));
        TextView btnDetail = (TextView) GetViewByName(container, String.format(ResId_Detail, style));

        btnPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nativeAd.getAppInfo().showPermissionPage(context);
            }
        });

        btnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nativeAd.getAppInfo().showPrivacyPolicy(context);
            }
        });

        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nativeAd.showAppDetailPage(context);
            }
        });
    }

    /**
     * Turns a resource name into an id through ResourcesUtils and searches only the parent's
     * subtree. findViewById returns null when no child has that id.
     */
    public static View GetViewByName(View parent, String name) {
        return parent.findViewById(ResourcesUtils.GetIDByResourcesID(name));
    }

    /**
     * Finds the style's download button and asks the NativeView to register it. If registration
     * succeeds, the button is shown and its app status refreshed. If it fails, the button is
     * hidden and the call-to-action view is forced visible and clickable. For example, an ad with
     * no call-to-action text whose button is refused still ends with its call-to-action view
     * shown.
     */
    public static View createAppDownloadButtonAdView(String style, NativeView nativeView, View adView) {

        AppDownloadButton appDownloadButton = (AppDownloadButton) GetViewByName(nativeView, String.format(ResId_download_btn, style));
        View btnCallToAction = nativeView.getCallToActionView();

        boolean registered = nativeView.register(appDownloadButton);
        if (registered) {
            appDownloadButton.setVisibility(View.VISIBLE);
            appDownloadButton.refreshAppStatus();
        } else {
            appDownloadButton.setVisibility(View.GONE);
            btnCallToAction.setVisibility(View.VISIBLE);
            btnCallToAction.setClickable(true);
            btnCallToAction.setFocusable(true);
        }
        return nativeView;
    }

}
