package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.adcore.web.WebViewUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;

/**
 * 把网页要求的按钮放到标题栏上，点击时回调网页
 */
public class ActionBarButtonController {

    private final Context context;
    private final List<View> shownButtons = new ArrayList<>();

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void showButtons(ActionBarButtonList buttonList, ViewGroup container, DWebView webView) {
        release();
        if (buttonList == null || buttonList.getButtons() == null || container == null) {
            return;
        }
        for (ActionBarButtonList.ActionBarButton button : buttonList.getButtons()) {
            View view;
            if (!TextUtils.isEmpty(button.getIcon())) {
                ImageView icon = new ImageView(context);
                Glide.with(context).load(button.getIcon()).into(icon);
                view = icon;
            } else {
                TextView text = new TextView(context);
                text.setText(button.getText());
                view = text;
            }
            String callback = button.getCallback();
            view.setOnClickListener(v -> WebViewUtils.evaluateJs(webView, callback));
            int size = PxUtils.dip2px(35.0F);
            container.addView(view, new ViewGroup.LayoutParams(TextUtils.isEmpty(button.getIcon()) ? ViewGroup.LayoutParams.WRAP_CONTENT : size, size));
            shownButtons.add(view);
        }
    }

    public void release() {
        for (View view : shownButtons) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        shownButtons.clear();
    }
}
