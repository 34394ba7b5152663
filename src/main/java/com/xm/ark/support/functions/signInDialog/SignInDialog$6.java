package com.xm.ark.support.functions.signInDialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SignInDialog$6 extends SimpleImageLoadingListener {
  final ImageView imageView;

  SignInDialog$6(SignInDialog dialog, ImageView imageView) {
    this.imageView = imageView;
  }
  
  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    ImageView imageView = this.imageView;
    if (imageView != null)
      imageView.setImageBitmap(loadedImage); 
  }
}
