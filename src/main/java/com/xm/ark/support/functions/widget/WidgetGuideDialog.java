/*
 * Shows a dialog fragment that invites the user to add the app widget, filled from a DialogBean
 * made by the nested Builder. The static show() sets the bean and the dismiss callback, then shows
 * the fragment. onCreateView inflates the layout, and onViewCreated binds the image, texts and the
 * two click listeners. onDismiss saves the checkbox choice through WidgetSpUtil and then notifies
 * the callback. The bean and callback are plain fields set only by show(), so an instance
 * recreated by the FragmentManager has no bean and closes itself.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.support.R;

public class WidgetGuideDialog extends BaseDialog {

    /**
     * Set in onViewCreated and read in onDismiss; it stays null if onViewCreated returned early.
     */
    private CheckBox checkBox;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogBean dialogBean;

    /**
     * The callback is stored as the OnDismissListener, so it runs on each dismissal after the
     * checkbox choice is saved. A null builder gives a bean with no image or text, which leaves
     * the layout's defaults.
     */
    public static void show(FragmentManager fm, Builder builder, WidgetApi.CheckCallback callback) {
        WidgetGuideDialog dialog = new WidgetGuideDialog();
        dialog.dialogBean = builder == null ? new DialogBean() : builder.build();
        dialog.dismissListener = callback;
        dialog.show(fm, WidgetGuideDialog.class.getSimpleName());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        View view = inflater.inflate(R.layout.dialog_widget_guide, container, false);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return view;
    }

    /**
     * Runs on every dismissal: from the action button, from the close icon, or from the early
     * dismiss() in onViewCreated.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.logError(NewAppWidget.TAG, StringDecoder.decode(""));
        // Only a checked box records the prompt as shown. An unchecked or missing box leaves the
        // stored flag unchanged.
        if (checkBox != null && checkBox.isChecked()) {
            Logger.logError(NewAppWidget.TAG, StringDecoder.decode(""));
            WidgetSpUtil.getInstance(getContext()).markPromptShown();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable view consumes taps, so touches on the content area are not passed to the
        // views behind it.
        view.findViewById(R.id.content_view).setClickable(true);
        // A missing bean means show() did not set up this instance. Closing now avoids null
        // dereferences below.
        if (dialogBean == null) {
            dismiss();
            return;
        }
        int imgRes = dialogBean.getImgRes();
        // An image of 0, the default when setImgRes was never called, keeps the layout's own
        // image.
        if (imgRes > 0) {
            ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(imgRes);
        }
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        checkBox = view.findViewById(R.id.checkbox);
        TextView btnView = view.findViewById(R.id.tv_btn);
        setTextIfNotEmpty(dialogBean.getTitle(), tvTitle);
        setTextIfNotEmpty(dialogBean.getDesc(), tvDesc);
        setTextIfNotEmpty(dialogBean.getBtnText(), btnView);
        setTextIfNotEmpty(dialogBean.getCheckBoxText(), checkBox);
        // Both listeners hold this dialog so they can dismiss it after handling the tap.
        btnView.setOnClickListener(new AddWidgetClickListener(this));
        view.findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Null or empty text keeps whatever the layout sets. For example, a Builder without setTitle
     * leaves tvTitle unchanged.
     */
    private void setTextIfNotEmpty(String text, TextView view) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * A read-only set of values copied from a Builder. Null text and an image of 0 mean the layout
     * default is kept.
     */
    public static class DialogBean {

        private int imgRes = 0;
        private String title = null;
        private String desc = null;
        private String btnText = null;
        private String checkBoxText = null;

        /**
         * All fields keep their defaults; show() uses this constructor when no Builder is given.
         */
        private DialogBean() {

        }

        /**
         * The values are copied, so later setter calls on the same Builder do not change this
         * bean.
         */
        DialogBean(Builder builder) {
            this.imgRes = builder.imgRes;
            this.title = builder.title;
            this.desc = builder.desc;
            this.btnText = builder.btnText;
            this.checkBoxText = builder.checkBoxText;
        }

        public String getBtnText() {
            String str = btnText;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return str;
        }

        public String getCheckBoxText() {
            String str = checkBoxText;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return str;
        }

        public String getDesc() {
            String str = desc;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return str;
        }

        public int getImgRes() {
            int i = imgRes;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return i;
        }

        public String getTitle() {
            String str = title;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return str;
        }

    }

    /**
     * Collects optional image and text values. Each setter returns this for chaining, and unset
     * fields stay 0 or null.
     */
    public static final class Builder {

        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        public Builder() {

        }

        /**
         * Each call makes a fresh bean. show() calls this itself, so callers pass the Builder
         * rather than a bean.
         */
        public DialogBean build() {
            DialogBean bean = new DialogBean(this);
            for (int i = 0; i < 10; i++) {

            }
            return bean;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            for (int i = 0; i < 10; i++) {

            }
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            for (int i = 0; i < 10; i++) {

            }
            return this;
        }

    }

}
