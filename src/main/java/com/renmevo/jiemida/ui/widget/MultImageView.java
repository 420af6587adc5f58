/*
 * Shows up to nine image URLs as a single image, a two-column grid or a three-column grid, all
 * inflated from one layout whose three sections are switched by visibility. The constructor finds
 * every section, row and image view once and fetches the shared ImageLoader. setImages then caps
 * the count at nine, picks a section from that count, sizes each used cell from the screen width
 * and hands each URL to the loader with Global.mDefaultOptions. Rows and cells are hidden first
 * and shown again only when filled, so a later call with fewer URLs leaves no cells from an
 * earlier one on screen.
 */
package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.ImgUrlVO;
import com.renmevo.jiemida.ui.adapter.AbstractAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * ImageView ,1~9 Layout
 *
 */

public class MultImageView extends LinearLayout {
    private static final boolean DEBUG = false;
    private static final String TAG = MultImageView.class.getSimpleName();

    /**
     * Layout codes returned by getDispalyType; the values only need to differ, and 0 also serves
     * as the result for a single image.
     */
    private static final int DISPLAY_TYPE_1X1 = 0;
    private static final int DISPLAY_TYPE_2X2 = 2;
    private static final int DISPLAY_TYPE_3X3 = 3;
    /**
     * Static, so every instance shares it; each constructor overwrites it with the
     * common_margin_mini dimension in pixels, which is the gap between neighbouring cells.
     */
    private static float SPACING = 0;// 间距
    /**
     * Side margin in pixels, taken off each side of the screen width before the columns are
     * divided.
     */
    private static float MAGINING = 30;// 边距
    protected ImageLoader imageLoader;

    private float screenWidth = 0;
    /**
     * Last computed cell width, reassigned for every filled cell in setImages.
     */
    private float cloumnWidth = 0;

    private ImageView[] image1views = null;
    private ImageView[] image4views = null;
    private ImageView[] image9views = null;

    private LinearLayout layout1Images = null;
    private LinearLayout layout4Images = null;
    private LinearLayout layout4Images1 = null;
    private LinearLayout layout4Images2 = null;
    private LinearLayout layout9Images = null;
    private LinearLayout layout9Images1 = null;
    private LinearLayout layout9Images2 = null;
    private LinearLayout layout9Images3 = null;
    /**
     * View ids of each section's cells in row-major order, so index i of a URL array maps to cell
     * i; the lengths 1, 4 and 9 also bound the loops and cap the image count.
     */
    private final int image1Res[] = new int[] { R.id.layout_1_image01 };
    private final int image4Res[] = new int[] { R.id.layout_4_image01, R.id.layout_4_image02, R.id.layout_4_image03,
            R.id.layout_4_image04 };
    private final int image9Res[] = new int[] { R.id.layout_9_image01, R.id.layout_9_image02, R.id.layout_9_image03,
            R.id.layout_9_image04, R.id.layout_9_image05, R.id.layout_9_image06, R.id.layout_9_image07,
            R.id.layout_9_image08, R.id.layout_9_image09 };

    public MultImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);

        // Inflates with this view as root, so the layout's views become children of this
        // LinearLayout and are looked up through view.
        View view = inflate(context, R.layout.widget_multimage, this);
        // In the layout editor nothing below runs, so the section, row and image fields and
        // imageLoader stay null; setImages needs a view built at run time.
        if (!isInEditMode()) {
            DisplayMetrics dm = new DisplayMetrics();
            dm = getResources().getDisplayMetrics();
            // The screen width in pixels is the base for every column width, so cells are sized to
            // the full screen and not to this view's own measured width.
            screenWidth = dm.widthPixels;
            SPACING = getResources().getDimension(R.dimen.common_margin_mini);

            layout1Images = (LinearLayout) view.findViewById(R.id.layout_1_images);
            image1views = new ImageView[image1Res.length];
            for (int i = 0; i < image1Res.length; i++) {
                image1views[i] = (ImageView) view.findViewById(image1Res[i]);
            }

            layout4Images = (LinearLayout) view.findViewById(R.id.layout_4_images);
            layout4Images1 = (LinearLayout) view.findViewById(R.id.layout_4_images_1);
            layout4Images2 = (LinearLayout) view.findViewById(R.id.layout_4_images_2);
            image4views = new ImageView[image4Res.length];
            for (int i = 0; i < image4Res.length; i++) {
                image4views[i] = (ImageView) view.findViewById(image4Res[i]);
            }

            layout9Images = (LinearLayout) view.findViewById(R.id.layout_9_images);
            layout9Images1 = (LinearLayout) view.findViewById(R.id.layout_9_images_1);
            layout9Images2 = (LinearLayout) view.findViewById(R.id.layout_9_images_2);
            layout9Images3 = (LinearLayout) view.findViewById(R.id.layout_9_images_3);
            image9views = new ImageView[image9Res.length];
            for (int i = 0; i < image9Res.length; i++) {
                image9views[i] = (ImageView) view.findViewById(image9Res[i]);
            }
            initImageLoader();
        }
    }

    /**
     * Protected so a subclass can supply its own loader; it runs once, at the end of construction.
     */
    protected void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Both shorter constructors chain to the three-argument one with a null attribute set and
     * style 0.
     */
    public MultImageView(Context context) {
        this(context, null);
    }

    public MultImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Maps a count to a section: 2 and 4 go to the two-column grid, 3 and 5 to 9 to the
     * three-column grid, and anything else, including 1, keeps the single-image code 0. For
     * example 5 images give DISPLAY_TYPE_3X3, filled as a row of 3 and a row of 2.
     */
    private int getDispalyType(int imagesSize) {
        int displayType = 0;
        switch (imagesSize) {
            case 2:
            case 4:
                displayType = DISPLAY_TYPE_2X2;
                break;
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                displayType = DISPLAY_TYPE_3X3;
                break;
        }
        return displayType;
    }

    /**
     * 填充数据
     * 
     * @param imgList
     */
    public void setImages(List<ImgUrlVO> imgList) {
        // A null or empty list returns without touching any section, so what was shown before
        // stays visible; an empty URL array passed to the other overload hides everything instead.
        if (imgList == null || imgList.isEmpty()) {
            return;
        } else {
            String[] imags = new String[imgList.size()];
            for (int i = 0; i < imgList.size(); i++) {
                // URLs are copied in list order, so list position decides the cell each image
                // lands in.
                imags[i] = imgList.get(i).getImgUrl();
            }
            setImages(imags);
        }
    }

    /**
     * 填充数据
     * 
     * @param imageUrls
     */
    public void setImages(String[] imageUrls) {
        int displayType = DISPLAY_TYPE_1X1;
        int imageSize = 0;
        // A null array is handled like an empty one.
        if (imageUrls != null && imageUrls.length > 0) {
            imageSize = imageUrls.length;
        }
        ImageView image1 = null;
        if (imageSize <= 0) {
            // 如果为0,隐藏所有的LAYOUT
            layout1Images.setVisibility(View.GONE);
            layout4Images.setVisibility(View.GONE);
            layout9Images.setVisibility(View.GONE);
        } else {

            // More than nine URLs are cut to the first nine, the number of three-column cells.
            if (imageSize > image9Res.length) {
                imageSize = image9Res.length;
            }
            displayType = getDispalyType(imageSize);
            switch (displayType) {

                case DISPLAY_TYPE_1X1:
                    layout1Images.setVisibility(View.VISIBLE);
                    layout4Images.setVisibility(View.GONE);
                    layout9Images.setVisibility(View.GONE);
                    // The single cell keeps the size and scale type from the layout; only its
                    // image is replaced.
                    image1 = image1views[0];
                    imageLoader.displayImage(imageUrls[0], image1, Global.mDefaultOptions);
                    break;
                case DISPLAY_TYPE_2X2:
                    layout1Images.setVisibility(View.GONE);
                    layout4Images.setVisibility(View.VISIBLE);
                    // Both rows start hidden and are shown below only when their first cell gets a
                    // URL, so two URLs leave the second row gone.
                    layout4Images1.setVisibility(View.GONE);
                    layout4Images2.setVisibility(View.GONE);
                    layout9Images.setVisibility(View.GONE);

                    for (int i = 0; i < image4Res.length; i++) {
                        if (i < imageSize) {
                            // Two columns share the screen width minus both side margins and one
                            // gap; with a 1080-pixel screen and an 8-pixel gap that is (1080 - 60
                            // - 8) / 2 = 506 pixels, cast down to an int.
                            cloumnWidth = (screenWidth - MAGINING * 2 - SPACING) / 2;
                            LinearLayout.LayoutParams img_4_params = new LinearLayout.LayoutParams((int) cloumnWidth, LayoutParams.MATCH_PARENT);

                            // Odd indices are the right-hand cell of a row and get the gap as a
                            // left margin; even indices start a row, and index 0 or 2 makes its
                            // row visible.
                            if (i % 2 != 0) {
                                img_4_params.setMargins((int) SPACING, 0, 0, 0);
                            } else {
                                if (i == 0) {
                                    layout4Images1.setVisibility(View.VISIBLE);
                                } else if (i == 2) {
                                    layout4Images2.setVisibility(View.VISIBLE);
                                }
                            }
                            // 按比例"撑满"
                            image4views[i].setLayoutParams(img_4_params);

                            // FIT_XY stretches each image to the fixed cell without keeping its
                            // aspect ratio.
                            image4views[i].setScaleType(ImageView.ScaleType.FIT_XY);
                            image4views[i].setVisibility(View.VISIBLE);
                            imageLoader.displayImage(imageUrls[i], image4views[i], Global.mDefaultOptions);
                        } else {
                            // Cells past the URL count are hidden, and when such a cell starts a
                            // row the whole row is hidden with it.
                            image4views[i].setVisibility(View.GONE);
                            if (i == 0) {
                                layout4Images1.setVisibility(View.GONE);
                            } else if (i == 2) {
                                layout4Images2.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case DISPLAY_TYPE_3X3:
                    layout1Images.setVisibility(View.GONE);
                    layout4Images.setVisibility(View.GONE);
                    layout9Images.setVisibility(View.VISIBLE);
                    layout9Images1.setVisibility(View.GONE);
                    layout9Images2.setVisibility(View.GONE);
                    layout9Images3.setVisibility(View.GONE);

                    for (int i = 0; i < image9Res.length; i++) {
                        if (i < imageSize) {
                            // Three columns share the width minus both margins and two gaps; with
                            // 1080 and 8 that is (1080 - 60 - 16) / 3 = 334.67, cast to 334.
                            cloumnWidth = (screenWidth - MAGINING * 2 - SPACING * 2) / 3;

                            LinearLayout.LayoutParams img_9_params = new LinearLayout.LayoutParams((int) cloumnWidth, LayoutParams.MATCH_PARENT);
                            // Indices 0, 3 and 6 start rows one to three and switch their row on;
                            // every other filled cell gets the gap as its left margin. With seven
                            // URLs the rows hold 3, 3 and 1 images, and the last two cells of row
                            // three are hidden.
                            if (i % 3 != 0) {
                                img_9_params.setMargins((int) SPACING, 0, 0, 0);
                            } else {
                                if (i == 0) {
                                    layout9Images1.setVisibility(View.VISIBLE);
                                } else if (i == 3) {
                                    layout9Images2.setVisibility(View.VISIBLE);
                                } else if (i == 6) {
                                    layout9Images3.setVisibility(View.VISIBLE);
                                }
                            }

                            // 按比例"撑满"
                            image9views[i].setLayoutParams(img_9_params);

                            image9views[i].setScaleType(ImageView.ScaleType.FIT_XY);
                            image9views[i].setVisibility(View.VISIBLE);
                            imageLoader.displayImage(imageUrls[i], image9views[i], Global.mDefaultOptions);
                        } else {
                            image9views[i].setVisibility(View.GONE);
                            if (i == 0) {
                                layout9Images1.setVisibility(View.GONE);
                            } else if (i == 3) {
                                layout9Images2.setVisibility(View.GONE);
                            } else if (i == 6) {
                                layout9Images3.setVisibility(View.GONE);
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
        }

    }

    public void setImages(Drawable[] images) {
    }

    /**
     * Turns on the given view's drawing cache, builds it and returns the cache bitmap itself, not
     * a copy, so the result stays tied to that view's cache; it can be null when the view has no
     * size yet.
     */
    public Bitmap viewToBitmap(View view) {
        // 开启绘图缓存
        view.setDrawingCacheEnabled(true);
        // 将cache的View转换为Bitmap
        view.buildDrawingCache();
        Bitmap bm = view.getDrawingCache();

        return bm;
    }

    /**
     * Inner adapter over a list of URL strings; each row is a plain ImageView filled by the
     * loader.
     */
    public class GridAdapter extends AbstractAdapter {

        private final Context context;
        private List<String> datas = null;

        public GridAdapter(Context context) {
            this.context = context;
            // Starts with three identical URL strings, so getCount is 3 until updateList is
            // called.
            datas = new ArrayList<String>(5);
            datas.add("http://t11.baidu.com/it/u=4210047670,3628954718&fm=58");
            datas.add("http://t11.baidu.com/it/u=4210047670,3628954718&fm=58");
            datas.add("http://t11.baidu.com/it/u=4210047670,3628954718&fm=58");
        }

        @Override
        public int getCount() {
            return datas != null ? datas.size() : 0;
        }

        @Override
        public String getItem(int pos) {
            // An empty list gives null for any position; otherwise a position out of range throws
            // from List.get.
            return datas != null && datas.size() > 0 ? datas.get(pos) : null;
        }

        @Override
        public long getItemId(int pos) {
            // Every row reports id 0.
            return 0;
        }

        public void updateList(List<String> list) {
            if (datas == null) {
                datas = new ArrayList<String>();
            }
            // A null list leaves the current entries as they are; any other list replaces them in
            // order and tells the attached view to refresh.
            if (list != null) {
                datas.clear();
                datas.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as it is; only a missing one is created, so every row is a
            // bare ImageView with default layout parameters.
            if (convertView == null) {
                convertView = new ImageView(context);
            }

            // The URL at the row's position is loaded into the view through mImageLoader with the
            // same display options as the grid.
            mImageLoader.displayImage(datas.get(position), (ImageView) convertView, Global.mDefaultOptions);

            return convertView;
        }
    }
}
