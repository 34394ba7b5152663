/*
 * Creates, for each Lottie mask, a path animation and an opacity animation, keeping three lists
 * index-aligned so entry i of each belongs to the same mask.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画蒙版
 */
public class MaskAnimations {
    private final List<Mask> masks;

    private final List<BaseKeyframeAnimation<com.airbnb.lottie.model.content.ShapeData, Path>> maskPaths;
    private final List<BaseKeyframeAnimation<Integer, Integer>> opacities;

    /**
     * The masks list is kept as passed, and the getters return the internal lists themselves
     * rather than copies.
     */
    public MaskAnimations(List<Mask> masks) {
        this.masks = masks;

        maskPaths = new ArrayList<>(masks.size());
        opacities = new ArrayList<>(masks.size());

        for (int i = 0; i < masks.size(); i++) {
            maskPaths.add(masks.get(i).getMaskPath().createAnimation());
            opacities.add(masks.get(i).getOpacity().createAnimation());
        }
    }

    public List<Mask> getMasks() {
        return masks;
    }

    public List<BaseKeyframeAnimation<Integer, Integer>> getOpacities() {
        return opacities;
    }

    public List<BaseKeyframeAnimation<com.airbnb.lottie.model.content.ShapeData, Path>> getMaskPaths() {
        return maskPaths;
    }
}
