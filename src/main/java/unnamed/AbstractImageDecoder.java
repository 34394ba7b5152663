/*
 * Bridges Android's ImageDecoder (API 28 and up) into Glide's ResourceDecoder contract. decode
 * casts the incoming data to an ImageDecoder.Source and passes it to decodeBitmap. decodeBitmap
 * reads the decode format, downsample strategy, hardware-bitmap permission and preferred color
 * space from the Glide options. It then builds a header listener that sets allocator, memory
 * policy, target size and color space once the image dimensions are known. Subclasses run the
 * actual decode in decodeWithListener and must pass that listener on, or none of this
 * configuration is applied.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.IOException;

/**
 * ImageDecoder 解码
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public abstract class AbstractImageDecoder<T> implements com.bumptech.glide.load.ResourceDecoder {

    /**
     * Process-wide helper fetched in the constructor and asked on every decode whether a hardware
     * bitmap may be used for the requested size.
     */
    final com.bumptech.glide.load.resource.bitmap.HardwareConfigState hardwareConfig;

    public AbstractImageDecoder() {
        hardwareConfig = com.bumptech.glide.load.resource.bitmap.HardwareConfigState.getInstance();
    }

    /**
     * Width and height arrive unchanged from decodeBitmap, so either may be Integer.MIN_VALUE; the
     * listener l resolves that case itself once the header is read.
     */
    protected abstract com.bumptech.glide.load.engine.Resource<T> decodeWithListener(ImageDecoder.Source source,
                                                                                     int width,
                                                                                     int height,
                                                                                     ImageDecoder.OnHeaderDecodedListener l)
            throws IOException;

    @Nullable
    public final com.bumptech.glide.load.engine.Resource<T> decodeBitmap(
            @NonNull ImageDecoder.Source source,
            int width,
            int height,
            @NonNull final com.bumptech.glide.load.Options options)
            throws IOException {

        DecodeFormat decodeFormat = options.get(com.bumptech.glide.load.resource.bitmap.Downsampler.DECODE_FORMAT);
        DownsampleStrategy downsampleStrategy =
                options.get(DownsampleStrategy.OPTION);
        // A missing ALLOW_HARDWARE_CONFIG value counts as false; the null check comes first so
        // unboxing the Boolean never throws.
        boolean allowHardwareConfig =
                options.get(com.bumptech.glide.load.resource.bitmap.Downsampler.ALLOW_HARDWARE_CONFIG) != null
                        && options.get(com.bumptech.glide.load.resource.bitmap.Downsampler.ALLOW_HARDWARE_CONFIG);
        final PreferredColorSpace requestedColorSpace =
                options.get(com.bumptech.glide.load.resource.bitmap.Downsampler.PREFERRED_COLOR_SPACE);

        return decodeWithListener(
                source,
                width,
                height,
                new ImageDecoder.OnHeaderDecodedListener() {
                    @SuppressLint("Override")
                    @Override
                    public void onHeaderDecoded(
                            ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
                        // The decision uses the requested width and height, not the source size
                        // from the header; hardware allocation is chosen only when the helper
                        // allows it, otherwise pixels stay in software memory.
                        if (AbstractImageDecoder.this.hardwareConfig.isHardwareConfigAllowed(width, height, allowHardwareConfig, false)) {
                            decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
                        } else {
                            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                        }

                        // The low-RAM policy lets ImageDecoder pick a smaller pixel format, such
                        // as RGB_565 for opaque images, matching Glide's PREFER_RGB_565 request;
                        // every other format keeps the default policy.
                        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
                        }
                        // Returning false makes an incomplete or corrupt image fail the decode
                        // with the DecodeException instead of yielding a partially filled bitmap.
                        decoder.setOnPartialImageListener(
                                new ImageDecoder.OnPartialImageListener() {
                                    @Override
                                    public boolean onPartialImage(@NonNull ImageDecoder.DecodeException e) {
                                        return false;
                                    }
                                });

                        final Size size = info.getSize();

                        // Integer.MIN_VALUE means the original size
                        int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
                        int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;

                        // The strategy turns source and target sizes into one factor applied to
                        // both sides, so the aspect ratio is kept; for example a factor of 0.25 on
                        // a 4000x3000 source gives a 1000x750 target after rounding.
                        float scaleFactor = downsampleStrategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
                        int resizeWidth = Math.round(scaleFactor * size.getWidth());
                        int resizeHeight = Math.round(scaleFactor * size.getHeight());
                        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
                            size.getWidth();
                            size.getHeight();
                        }
                        decoder.setTargetSize(resizeWidth, resizeHeight);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // Display P3 is used only when it was requested and the source reports
                            // a wide-gamut color space; a null or narrow source color space falls
                            // back to sRGB.
                            boolean isP3Eligible =
                                    requestedColorSpace == PreferredColorSpace.DISPLAY_P3
                                            && info.getColorSpace() != null
                                            && info.getColorSpace().isWideGamut();
                            decoder.setTargetColorSpace(
                                    ColorSpace.get(
                                            isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                        }
                    }
                });
    }

    /**
     * Raw ResourceDecoder signature: data must be an ImageDecoder.Source, or the cast throws
     * ClassCastException.
     */
    @Override
    @Nullable
    public com.bumptech.glide.load.engine.Resource decode(@NonNull Object data, int width, int height,
            @NonNull com.bumptech.glide.load.Options options) throws IOException {
        return decodeBitmap((ImageDecoder.Source) data, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Object data, @NonNull com.bumptech.glide.load.Options options) throws IOException {
        // The cast is the only check: non-Source data throws ClassCastException here, and every
        // Source is accepted.
        ImageDecoder.Source source = (ImageDecoder.Source) data;
        return true;
    }
}
