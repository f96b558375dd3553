/*
 * Computes the measured size of a view showing video from its MeasureSpecs, the video's pixel size
 * and an aspect mode. Mode 0 returns the video size as is. When both specs are EXACTLY, modes 1, 3
 * and 4 fit a ratio inside the box (video ratio, 16:9, 4:3) and mode 2 fills the box with the
 * video ratio, overflowing one side. Otherwise the size follows whichever side is exact, or the
 * video size, keeping the ratio and capped by AT_MOST limits. The result comes back as an
 * immutable InnerMeasure.
 */
package com.brivavo.slsijk.player.common;

import android.view.View;

public class MeasureHelper {
    /**
     *
     * @param aspectMode    ：当前的视频适配模式
     * @param widthMeasureSpec view的宽度测量参数
     * @param heightMeasureSpec view的高度测量参数
     * @param videoWidth 视频的宽
     * @param videoHeight 视频的高
     */

    public static InnerMeasure calcView(int aspectMode, int widthMeasureSpec, int heightMeasureSpec, int videoWidth, int videoHeight) {
        // Fallback sizes: the spec size for AT_MOST or EXACTLY, the video dimension for
        // UNSPECIFIED; used when the video size is not positive or the mode is unhandled.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        // Mode 0 returns before the size check, so a zero video size is returned unchanged.
        if (aspectMode == 0) {  // full view
            return new InnerMeasure(videoWidth, videoHeight);
        } else if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
            if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // E.g. a 1080x1920 portrait box gives 0.5625.
                float specAspectRatio = (float)widthSpecSize / (float)heightSpecSize;
                float displayAspectRatio;
                switch(aspectMode) {
                    case 2:
                    default:
                        //判断当前显视频的窗口大小和原视频的大小是否一致，如果不一致，需要调整显示窗口的大小
                        displayAspectRatio = (float)videoWidth / (float)videoHeight;
                        break;
                    case 3:
                        // Fixed 16:9 and 4:3 ratios for modes 3 and 4.
                        displayAspectRatio = 1.777778F;
                        break;
                    case 4:
                        displayAspectRatio = 1.333333F;
                }

                // A mode above 4 reaches neither case and keeps the getDefaultSize values.
                switch(aspectMode) {
                    case 1:
                    case 3:
                    case 4:
                        // Example: 1920x1080 video (ratio about 1.778) in a 1080x1920 box (0.5625)
                        // takes this branch, giving 1080x607, so the whole frame shows.
                        if (displayAspectRatio > specAspectRatio) {
                            width = widthSpecSize;
                            height = (int)((float)widthSpecSize / displayAspectRatio);
                        } else {
                            height = heightSpecSize;
                            width = (int)((float)heightSpecSize * displayAspectRatio);
                        }
                        break;
                    case 2:
                        // Same example gives height 1920 and width about 3413, wider than the box,
                        // so the view is covered and the sides overflow.
                        if (displayAspectRatio > specAspectRatio) {
                            height = heightSpecSize;
                            width = (int)((float)heightSpecSize * displayAspectRatio);
                        } else {
                            width = widthSpecSize;
                            height = (int)((float)widthSpecSize / displayAspectRatio);
                        }
                }

                return new InnerMeasure(width, height);

            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                //如果宽度的基准值是Exactly的，那么就需要将高度进行适配，主要是计算高度和宽度的比重，然后和当前显示窗口的高度进行比较，谁小用谁
                height = widthSpecSize * videoHeight / videoWidth;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                //和上面一样，需要将宽度进行适配，但是不能超过宽度的上限
                width = (heightSpecSize * videoWidth) / videoHeight;

                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                }
            } else {
                // Starts at the video size, shrinks to the height limit, then to the width limit,
                // each step keeping the ratio, so both limits hold at the end.
                width = videoWidth;
                height = videoHeight;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    width = heightSpecSize * videoWidth / videoHeight;
                    height = heightSpecSize;
                }

                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    height = widthSpecSize * videoHeight / videoWidth;
                    width = widthSpecSize;
                }
            }

            return new InnerMeasure(width, height);
        } else {
            // A zero or negative video dimension gives the getDefaultSize values.
            return new InnerMeasure(width, height);
        }
    }

    public static class InnerMeasure {
        public final int width;
        public final int height;

        public InnerMeasure(int width, int height){
            this.width = width;
            this.height = height;
        }
    }
}
