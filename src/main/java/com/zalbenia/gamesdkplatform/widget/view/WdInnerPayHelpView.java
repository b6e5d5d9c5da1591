/*
 * Builds the payment help screen as a collapsible list of text rows, up to three levels deep. The
 * tree lives in the static mAllElements table: each entry points to its parent through parentId
 * and to its text through tag minus one in the wd_pay_help_text array. The constructor copies the
 * pay type from WdInnerChooseKindFragment and rebuilds the table. On resume that pay type picks
 * one level-1 row; all level-1 rows plus that row's children go into mShowElements, are drawn into
 * mChangeLayout, and a scroll to the opened row is posted. Row clicks come to onClick, which edits
 * mShowElements in place so every row's visible descendants sit directly after it, then redraws
 * the whole list.
 */
package com.zalbenia.gamesdkplatform.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbenia.gamesdkplatform.alipay.WdPayType;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdFrameInnerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WdInnerPayHelpView extends WdFrameInnerView implements View.OnClickListener { 
	
	private static final String TAG = "WdInnerPayHelpView";
	
	//类属性
	private WdPayType mPayType = WdPayType.maxError;
	
	//变量
	private LayoutInflater mInflater;
	/**
	 * Static, so every instance shares one tree table, and initElements clears and refills it on
	 * each construction; its entries are the very objects later put in mShowElements, so isShow
	 * changed through either list shows in both.
	 */
	private static List<ChildViewInfo> mAllElements = new ArrayList<ChildViewInfo>();
	/**
	 * Rows currently on screen, in display order; initListView turns each into one child of
	 * mChangeLayout.
	 */
	private List<ChildViewInfo> mShowElements = new ArrayList<ChildViewInfo>();
	private LinearLayout mChangeLayout;
	private ScrollView mScrollView;
	/**
	 * Help texts; the entry at index tag - 1 belongs to the row with that tag.
	 */
	private List<String> mList;
	private View mFrameView;
	
	//标题及布局信息
	private ImageButton mTitleLeftButton;
	private TextView mTitleTextView;
	private Button mTitleRightButton;
	
	//内部类
	public class ChildViewInfo {
		
		/**
		 * Row id, also stored as the row view's tag and used 1-based as the index into mList.
		 */
		public int tag;
		
		/**
		 * Tag of the parent row; 0 marks a top-level row.
		 */
		public int parentId;
		
		/**
		 * Depth 1 to 3; it chooses the row layout in createView and marks where a collapse stops
		 * removing rows.
		 */
		public int level;
		
		/**
		 * Whether this row is expanded; it selects the expand or collapse icons and the branch
		 * taken in onClick.
		 */
		public boolean isShow;
		
		public ChildViewInfo(int tag,int parentId,int level,boolean isShow) {
			
			this.tag = tag;
			this.parentId = parentId;
			this.level = level;
			this.isShow = isShow;
		};
	}
	
	//变量
	private int mDefaultTag = 0;
	/**
	 * Lets mDoScroll run on a later turn of the message loop instead of while the rows are being
	 * added.
	 */
	private final Handler mHandler = new Handler();
	
	public WdInnerPayHelpView(Context context) {
		
		super(context);
		
		// Read before initElements so resume can choose which row to open.
		mPayType = WdInnerChooseKindFragment.mPayType;
		Log.i(TAG, "WdInnerPayHelpView payType:" + mPayType);
		
		initElements();
	}
	
	@Override
	protected View getBaseView(LayoutInflater inflater) {
		
		mInflater = inflater;
		// The shared pay frame provides the scroll container, whose content is swapped for the
		// help layout; the frame is what gets returned as the root.
		mFrameView = inflater.inflate(R.layout.wd_pay_frame, null);
        View view = inflater.inflate(R.layout.wd_pay_help, null);
		
		mScrollView = mFrameView.findViewById(R.id.wd_frame_scroll);
		mScrollView.removeAllViews();
		mScrollView.addView(view);
        
		return mFrameView;
	}

	@Override
	protected void initVariable() {
		
		isTitleVisible = false;
		mOnclickListener = null;
		isScrollView = false;
	}
	
	@Override
	protected void initChildView(View view) {
		
		//标题
		mTitleLeftButton = view.findViewById(R.id.wd_title_bar_button_left);
		mTitleLeftButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				WdChangeCenterView.back(getContext());
			}
		});
		mTitleRightButton = view.findViewById(R.id.wd_title_bar_button_right);
		// The help screen has no right-hand title action.
		mTitleRightButton.setVisibility(View.GONE);
		mTitleTextView = view.findViewById(R.id.wd_title_bar_title);
		mTitleTextView.setTextSize(16);
		mTitleTextView.setText(getContext().getString(R.string.wd_pay_help));
		
		//其他
		mChangeLayout = view.findViewById(R.id.wd_help_change);
		mList = Arrays.asList(getResources().getStringArray(R.array.wd_pay_help_text));
	}
	
	@Override
	protected void resume(boolean isFirst,int viewId) {
		
		//设置默认显示
		switch (mPayType) {
		
		    // Each pay type opens one level-1 row; zhifubao, for example, gives tag 2, so rows 9,
		    // 10 and 11 appear under it.
		    case zhifubao:
			
		    	mDefaultTag = 2;
			    break;
		    case mobileCard:
			
		    	mDefaultTag = 3;
			    break;
		    case unicomCard:
			
		    	mDefaultTag = 4;
			    break;
		    case telecomCard:
			
		    	mDefaultTag = 5;
			    break;
		    case jCard:
			
		    	mDefaultTag = 6;
			    break;
		    // _915web and every unlisted type give 0, which opens no row and makes mDoScroll
		    // return at once.
		    case _915web:
		    	
		    	mDefaultTag = 0;
			    break;
		    default:
		    	
		    	mDefaultTag = 0;
			    break;
		}
		
		// Must come before initListView, which rebuilds mChangeLayout only from mShowElements.
		initCurrentShowElements(mDefaultTag);
		initListView(mChangeLayout);
		
		// Posted instead of run directly so the scroll happens after the new rows have been
		// attached.
		mHandler.post(mDoScroll);
	}

	private Runnable mDoScroll = new Runnable() {
		
		public void run() {
			
			// Tag 0 means no row was opened, and no row view carries that tag.
			if (mDefaultTag == 0) {
				
				return;
			}
			
			// createView stores the tag as a boxed Integer, so this autoboxed int matches it by
			// equals; bottom minus height is the row's top, so the opened row scrolls to the top.
			View currentView = mChangeLayout.findViewWithTag(mDefaultTag);
			mScrollView.scrollTo(0, currentView.getBottom() - currentView.getHeight());
		}
	};
	
	@Override
	public void onClick(View v) {
		
		
		// Only row views built by createView use this listener, and each carries an Integer tag.
		int tag = (Integer)v.getTag();
		int size = mShowElements.size();
		
		for (int i = 0;i < size;i++) {
			
			if (mShowElements.get(i).tag == tag) {
				
				if (mShowElements.get(i).isShow) {
					
					mShowElements.get(i).isShow = false;					
					
					//收起：移除紧随其后的所有更深层级项
					ChildViewInfo clickInfo = mShowElements.get(i);
					// Descendants are the following rows with a greater level, and the scan stops
					// at the first row at the same or a shallower level; with 2 open showing 9,
					// 14, 10, 11 and then 3, collapsing 2 collects 9, 14, 10 and 11.
					List<ChildViewInfo> delete = new ArrayList<ChildViewInfo>();
					for (int index = i + 1;index < size;index++) {
						
						if (clickInfo.level < mShowElements.get(index).level) {
							
							delete.add(mShowElements.get(index));
						}
						else {
							
							break;
						}
					}
					
					//删除
					mShowElements.removeAll(delete);
					
					initListView(mChangeLayout);
				}
				else {
					
					mShowElements.get(i).isShow = true;
					
					//展开：按顺序在其后插入直接子项
					int position = 1;
					for (ChildViewInfo info : mAllElements) {
						
						if (info.parentId == mShowElements.get(i).tag) {
							
							// Reset because a child that was collapsed along with its parent can
							// still be marked open from before.
							info.isShow = false;
							mShowElements.add(i + position, info);
							position++;
						}
					}
					
					
					initListView(mChangeLayout);
				}
				
				// Tags are unique, so the first match ends the search, which also keeps the loop
				// from using size after the list has changed.
				break;
			}
		}
	}
	
	/**
	 * Fills the fixed tree: tags 1 to 6 at level 1, 7 to 11 at level 2 under rows 1 and 2, and 12
	 * to 20 at level 3. Level-1 entries are added first, which initCurrentShowElements depends on.
	 */
	public void initElements() {
		
		mAllElements.clear();
		mShowElements.clear();
		mAllElements.add(new ChildViewInfo(1,0,1,false));
		mAllElements.add(new ChildViewInfo(2,0,1,false));
		mAllElements.add(new ChildViewInfo(3,0,1,false));
		mAllElements.add(new ChildViewInfo(4,0,1,false));
		mAllElements.add(new ChildViewInfo(5,0,1,false));
		mAllElements.add(new ChildViewInfo(6,0,1,false));
		
		mAllElements.add(new ChildViewInfo(7,1,2,false));
		mAllElements.add(new ChildViewInfo(8,1,2,false));
		
		mAllElements.add(new ChildViewInfo(9,2,2,false));
		mAllElements.add(new ChildViewInfo(10,2,2,false));
		mAllElements.add(new ChildViewInfo(11,2,2,false));
		
		mAllElements.add(new ChildViewInfo(12,7,3,false));
		mAllElements.add(new ChildViewInfo(13,8,3,false));
		mAllElements.add(new ChildViewInfo(14,9,3,false));
		mAllElements.add(new ChildViewInfo(15,10,3,false));
		mAllElements.add(new ChildViewInfo(16,11,3,false));
		
		mAllElements.add(new ChildViewInfo(17,3,3,false));
		mAllElements.add(new ChildViewInfo(18,4,3,false));
		mAllElements.add(new ChildViewInfo(19,5,3,false));
		mAllElements.add(new ChildViewInfo(20,6,3,false));
	}
	
	/**
	 * Adds every level-1 row, then inserts the children of the row with this tag right after it.
	 * All six top rows are already listed by the time children are reached, and tag n sits at
	 * index n - 1, so index tag + pos is the next slot after that row and its earlier children;
	 * tag 2 puts 9, 10 and 11 at indexes 2, 3 and 4. Tag 0 adds only the top rows.
	 */
	private void initCurrentShowElements(int tag) {
	    
		int pos = 0;
		for (ChildViewInfo info : mAllElements) {
			
			if (info.level == 1) {
				
				if (info.tag == tag) {
					
					info.isShow = true;
				}
				
				mShowElements.add(info);
			}
			else {
				
				//默认展开项的子项插入到该项之后
				if (info.parentId == tag && tag != 0) {
					
					mShowElements.add(tag + pos,info);
					
					
					pos++;
				}
			}
		}
	}
	
	/**
	 * Throws away all row views and builds one per shown entry, so order and icons always follow
	 * mShowElements.
	 */
	private void initListView(ViewGroup viewGroup) {
		
		viewGroup.removeAllViews();
		for (ChildViewInfo info : mShowElements) {
			
			View view = createView(info);
			viewGroup.addView(view,new LinearLayout.LayoutParams
					(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		}		
	}
	
	/**
	 * Chooses the layout by level: level-1 and level-2 rows show expand or collapse icons
	 * according to isShow, and level-3 rows are leaves showing text.
	 */
	public View createView(ChildViewInfo info) {
		
		View view = null;
		TextView tv = null;
		
		if (info.level == 1) {
			
			view = mInflater.inflate(R.layout.wd_pay_help_list_item, null);
			if (info.isShow) {
				
				((ImageView)view.findViewById(R.id.wd_icon_show)).
					    setImageResource(R.drawable.wd_pay_help_front_expand);
				((ImageView)view.findViewById(R.id.wd_icon)).
					   setImageResource(R.drawable.wd_pay_help_behind_expand);
			}
			else {
			
			    ((ImageView)view.findViewById(R.id.wd_icon_show)).
			        setImageResource(R.drawable.wd_pay_help_front_collapse);
			    ((ImageView)view.findViewById(R.id.wd_icon)).
				   setImageResource(R.drawable.wd_pay_help_behind_collapse);
			}
			
		    tv = view.findViewById(R.id.wd_text);
		    tv.setText(mList.get(info.tag - 1));
		}
		else if (info.level == 2) {
			
			view = mInflater.inflate(R.layout.wd_pay_help_2_item, null);
			if (info.isShow) {
				
				((ImageView)view.findViewById(R.id.wd_icon_show_2)).
				    setImageResource(R.drawable.wd_pay_help_front_expand);
			    ((ImageView)view.findViewById(R.id.wd_icon_2)).
				    setImageResource(R.drawable.wd_pay_help_behind_expand);
			}
			else {
			
				((ImageView)view.findViewById(R.id.wd_icon_show_2)).
			        setImageResource(R.drawable.wd_pay_help_front_collapse);
			    ((ImageView)view.findViewById(R.id.wd_icon_2)).
				    setImageResource(R.drawable.wd_pay_help_behind_collapse);
			}
			
			tv = view.findViewById(R.id.wd_text_2);
			tv.setText(mList.get(info.tag - 1));
		}
		else {
			
            view = mInflater.inflate(R.layout.wd_pay_help_3_item, null);
            tv = view.findViewById(R.id.wd_pay_help_3_item_tv);
            tv.setText(mList.get(info.tag - 1));
            
            ImageView iv = view.findViewById(R.id.wd_pay_help_3_item_image);
            // The image is shown only under level-2 parents, tags 7 to 11; level-3 rows hanging
            // directly from top rows 3 to 6 hide it.
            if (info.parentId >= 7 && info.parentId <= 11) {
            	
            	iv.setVisibility(View.VISIBLE);
            }
            else {
            	
            	iv.setVisibility(View.GONE);
            }
            
            // Row 12 holds the contact details, so its text gets links.
            if (info.tag == 12) {
            	
            	setContactInfoText(tv,mList.get(info.tag - 1));
			}
		}
		
		// The tag is what lets onClick and mDoScroll find this row.
		view.setTag(info.tag);
		view.setOnClickListener(this);
		
		return view;
	}
	
	/**
	 * Turns the contact phone number and web address inside txt into tinted links that can be
	 * tapped, and leaves the text as it is when txt is null, empty, or contains neither string.
	 */
	protected void setContactInfoText(TextView textView,String txt) {
		
		if (txt == null || txt.length() < 1) {
			
			return;
		}
		
		String contactPhoneNumber = "000-00000000";
		String contactWebUrl = "http://pay.example/kefu.html";
		
		if ((txt.indexOf(contactPhoneNumber) == -1) && (txt.indexOf(contactWebUrl) == -1)) {
			
			return;
		}
		
		SpannableString sp = new SpannableString(txt);
		int start = txt.indexOf(contactPhoneNumber);
		// The tel: scheme makes a tap on the number hand it to a phone app.
		sp.setSpan(new URLSpan("tel:000-00000000"), start, start + contactPhoneNumber.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(Color.rgb(246, 168, 136)), start,
				start + contactPhoneNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		start = txt.indexOf(contactWebUrl);
		sp.setSpan(new URLSpan(contactWebUrl), start, start
				+ contactWebUrl.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(Color.rgb(246, 168, 136)), start,
				start + contactWebUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		textView.setText(sp);
		// Without LinkMovementMethod, taps on the spans would not be handled.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
