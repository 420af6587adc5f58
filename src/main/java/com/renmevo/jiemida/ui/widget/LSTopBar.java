/*
 * Custom title bar that inflates layout_top_bar into itself and keeps three ViewStubs, for the
 * left nav, the title and the right nav. Each enable method inflates its stub on first use and
 * records that in a flag, because a ViewStub can be inflated only once. Later calls only update
 * the text, icon and visibility of the same TextView. The inflated TextViews use this bar as their
 * click listener, and onClick routes by view id to the matching callback, which runs only if its
 * listener was set. Nothing is inflated until an enable method is called with true, so hiding or
 * forbidding before that does nothing.
 */
package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.utils.base.StringUtil;

/**
 * 自定义标题栏控件
 */

public class LSTopBar extends LinearLayout implements View.OnClickListener {

    /**
     * A title longer than this many characters is cut to its first 12 characters, and "..." is
     * appended.
     */
    private static final int    TITLE_TEXT_LENGTH = 12;
    /**
     * Each flag is set once its stub has been inflated and is never cleared.
     */
    private boolean             mIsTitleInflate;
    private boolean             mIsLeftNavInflate;
    private boolean             mIsRightNavInflate;
    private TextView            mTxtNavLeft;
    private TextView            mTxtNavRight;
    private TextView            mTxtNormalName;
    private OnNavRightListener  mNavRightListener;
    private OnBackListener      mNavLeftListener;
    private OnTitleListener     mTitleListener;
    /**
     * Context from the constructor, used for string and dimension lookups.
     */
    private Context             mContext;
    private ViewStub            mStubTitle, mStubLeftNav, mStubRightNav;

    public LSTopBar(Context context) {
        super(context);
        init(context);
    }

    public LSTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LSTopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The stubs are fetched right after inflation and kept in fields, because inflating a stub
        // removes it from the hierarchy and a later findViewById would no longer find it.
        inflate(mContext, R.layout.layout_top_bar, this);
        mStubLeftNav = (ViewStub) findViewById(R.id.content_top_id_nav_left);
        mStubRightNav = (ViewStub) findViewById(R.id.content_top_id_nav_right);
        mStubTitle = (ViewStub) findViewById(R.id.content_top_id_title);
    }

    /**
     * 左按钮
     */
    private void navLeft() {
        if (mNavLeftListener != null) {
            mNavLeftListener.onBack();
        }
    }

    /**
     * 右按钮
     */
    private void navRight() {
        if (mNavRightListener != null) {
            mNavRightListener.onNavRight();
        }

    }

    /**
     * 标题按钮
     */
    private void title() {
        if (mTitleListener != null) {
            mTitleListener.onTitle();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by the clicked view's id; any id other than these three is ignored.
        switch (v.getId()) {
            case R.id.content_top_id_nav_left_name:
                navLeft();
                break;
                
            case R.id.content_top_id_nav_right_name:
                navRight();
                break;
                
            case R.id.content_top_id_title_normal_name:
                title();
                break;
            default:
                break;
        }
    }

    /**
     * @param enable
     * @param resId
     * @see #enableNormalTitle(boolean, String)
     */
    public void enableNormalTitle(boolean enable, int resId) {
        // A non-positive id means no text: the title is shown empty instead of looking up a
        // resource.
        if (resId <= 0) {
            enableNormalTitle(enable, null);
        } else {
            enableNormalTitle(enable, mContext.getString(resId));
        }
    }

    /**
     * 初始化标题
     * @param enable
     * @param title
     *            当title字数大于12个字符时截取处理
     */
    public void enableNormalTitle(boolean enable, String title) {
        if (enable) {
            // The layout is set on the stub just before inflate, and the view that inflate returns
            // is kept as the title TextView.
            if (!mIsTitleInflate) {
                mStubTitle.setLayoutResource(R.layout.layout_content_top_title_normal);
                mTxtNormalName = (TextView) mStubTitle.inflate();
                mTxtNormalName.setOnClickListener(this);
                mIsTitleInflate = true;
            }

            if (mTxtNormalName != null) {
                String t = StringUtil.nullToEmpty(title);
                // E.g. a 15-character title becomes its first 12 characters plus "...", while a
                // title of exactly 12 is kept whole.
                if (t.length() > TITLE_TEXT_LENGTH) {
                    t = new StringBuilder(t.substring(0, TITLE_TEXT_LENGTH)).append("...").toString();
                }
                mTxtNormalName.setText(t);
                mTxtNormalName.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding works only on a view that is already inflated; before the first enable this
            // branch does nothing.
            if (mTxtNormalName != null) {
                mTxtNormalName.setVisibility(View.GONE);
            }
        }
    }

    public void enableBack(boolean enable) {
        if (enable) {
            // 初始化
            if (!mIsLeftNavInflate) {
                mStubLeftNav.setLayoutResource(R.layout.layout_content_top_nav_left);
                mTxtNavLeft = (TextView) mStubLeftNav.inflate();
                mTxtNavLeft.setOnClickListener(this);
                mIsLeftNavInflate = true;
            }

            if (mTxtNavLeft != null) {
                // Bounds are set here because setCompoundDrawables draws with the drawable's
                // existing bounds; here they are the drawable's minimum size.
                Drawable draw = getResources().getDrawable(R.drawable.btn_back_normal);
                draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                mTxtNavLeft.setCompoundDrawables(draw, null, null, null);
                mTxtNavLeft.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTxtNavLeft != null) {
                mTxtNavLeft.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as enableBack(boolean) but with an icon from the caller; a non-positive drawable keeps
     * whatever icon the left TextView already has.
     */
    public void enableBack(boolean enable, int drawable) {
        if (enable) {
            // 初始化
            if (!mIsLeftNavInflate) {
                mStubLeftNav.setLayoutResource(R.layout.layout_content_top_nav_left);
                mTxtNavLeft = (TextView) mStubLeftNav.inflate();
                mTxtNavLeft.setOnClickListener(this);
                mIsLeftNavInflate = true;
            }

            if (mTxtNavLeft != null) {
                if (drawable > 0) {
                    Drawable draw = getResources().getDrawable(drawable);
                    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                    mTxtNavLeft.setCompoundDrawables(draw, null, null, null);
                }

                mTxtNavLeft.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTxtNavLeft != null) {
                mTxtNavLeft.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化右按钮
     * @param enable
     *           控制右按钮
     * @param strId
     *           提示内容
     */
    public void enableRightNav(boolean enable, int strId) {
        // Same rule as enableNormalTitle(boolean, int): a non-positive id shows the right nav with
        // empty text.
        if (strId <= 0) {
            enableRightNav(enable, null);
        } else {
            enableRightNav(enable, mContext.getString(strId));
        }
    }

    /**
     * 初始化右按钮
     * @param enable
     * @param rightNav
     * @return void
     */
    public void enableRightNav(boolean enable, String rightNav) {
        if (enable) {
            // 初始化
            if (!mIsRightNavInflate) {
                // The three right-nav methods share mIsRightNavInflate, so whichever runs first
                // sets the min width: top_bottom_height here, top_bottom_width_big in the
                // four-argument form, and none in enableRightDrawableNav.
                mStubRightNav.setLayoutResource(R.layout.layout_content_top_nav_right);
                mTxtNavRight = (TextView) mStubRightNav.inflate();
                mTxtNavRight.setMinWidth((int) mContext.getResources().getDimension(R.dimen.top_bottom_height));
                mTxtNavRight.setOnClickListener(this);
                mIsRightNavInflate = true;
            }

            if (mTxtNavRight != null) {
                String t = StringUtil.nullToEmpty(rightNav);
                // Right-nav text is capped at 6 characters, e.g. "Settings" becomes "Settin...".
                if (t.length() > 6) {
                    t = new StringBuilder(t.substring(0, 6)).append("...").toString();
                }
                mTxtNavRight.setText(t);
                mTxtNavRight.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTxtNavRight != null) {
                mTxtNavRight.setVisibility(View.GONE);
            }
        }
    }

    public void enableRightDrawableNav(boolean enable, int drawableId) {
        if (enable) {
            // 初始化
            if (!mIsRightNavInflate) {
                mStubRightNav.setLayoutResource(R.layout.layout_content_top_nav_right);
                mTxtNavRight = (TextView) mStubRightNav.inflate();
                mTxtNavRight.setOnClickListener(this);
                mIsRightNavInflate = true;
            }

            // With a non-positive drawableId the view is still inflated, but its icon and
            // visibility are left as they were.
            if (mTxtNavRight != null && drawableId > 0) {
                Drawable drawable = getResources().getDrawable(drawableId);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                mTxtNavRight.setCompoundDrawables(drawable, null, null, null);
                mTxtNavRight.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTxtNavRight != null) {
                mTxtNavRight.setVisibility(View.GONE);
            }
        }
    }



    /**
     * 初始化右按钮
     * @param enable
     * @param rightNav
     * @return void
     */
    public void enableRightNav(boolean enable, String rightNav, int drawableId, int radio) {
        if (enable) {
            // 初始化
            if (!mIsRightNavInflate) {
                mStubRightNav.setLayoutResource(R.layout.layout_content_top_nav_right);
                mTxtNavRight = (TextView) mStubRightNav.inflate();
                mTxtNavRight.setMinWidth((int) getResources().getDimension(R.dimen.top_bottom_width_big));
                mTxtNavRight.setOnClickListener(this);
                mIsRightNavInflate = true;
            }

            if (mTxtNavRight != null) {
                // The text is always set before the icon, so an empty string together with a
                // drawable gives an icon-only button.
                String t = StringUtil.nullToEmpty(rightNav);
                if (t.length() > 6) {
                    t = new StringBuilder(t.substring(0, 6)).append("...").toString();
                }
                mTxtNavRight.setText(t);
                mTxtNavRight.setVisibility(View.VISIBLE);

                if (drawableId > 0) {
                    Drawable drawable = getResources().getDrawable(drawableId);
                    // The icon's minimum size is reduced by integer division, e.g. 48x48 with
                    // radio 2 gives 24x24, and radio 1 keeps the full size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth() / radio, drawable.getMinimumHeight() / radio);

                    mTxtNavRight.setCompoundDrawables(drawable, null, null, null);
                }
            }
        } else {
            if (mTxtNavRight != null) {
                mTxtNavRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 禁用/开启右边标题按钮
     * @param forbidden
     *           是否禁止点击
     */
    public void forbidRightNav(boolean forbidden) {
        // Does nothing before the right nav is inflated; clickability and colour switch together,
        // and turning the button back on always sets white.
        if (mTxtNavRight != null) {
            if (forbidden) {
                mTxtNavRight.setClickable(false);
                mTxtNavRight.setTextColor(Color.GRAY);
            } else {
                mTxtNavRight.setClickable(true);
                mTxtNavRight.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * 设置返回事件
     * @param listener
     */
    public void setOnBackListener(OnBackListener listener) {
        this.mNavLeftListener = listener;
    }

    /**
     * 设置右按钮事件
     * @param listener
     */
    public void setOnNavRightListener(OnNavRightListener listener) {
        this.mNavRightListener = listener;
    }

    /**
     * 设置标题事件
     * @param listener
     */
    public void setOnTitleListener(OnTitleListener listener) {
        this.mTitleListener = listener;
    }

    /**
     * Callbacks reached from onClick; each runs only if its listener was set.
     */
    public interface OnBackListener {
        public void onBack();
    }

    public interface OnNavRightListener {
        public void onNavRight();
    }

    public interface OnTitleListener {
        public void onTitle();
    }
}
