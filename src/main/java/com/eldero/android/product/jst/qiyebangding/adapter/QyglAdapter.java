/*
 * Feeds a list of QyglEntity records to a list view, inflating one row per position with the
 * masked realname, corname, role label and review label. Each row has a text link that opens
 * QyjbxxActivity with the record's iid as "corId", shown only when corname is non-empty. It also
 * has a button that passes the record and its position to the listener set through
 * setOnItemClickListener. notifyRefresh swaps in a new list and notifyMore appends to the current
 * one, and both redraw the view.
 */
package com.eldero.android.product.jst.qiyebangding.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.jst.qiyebangding.activity.QyjbxxActivity;
import com.eldero.android.product.jst.qiyebangding.model.QyglEntity;

import java.util.ArrayList;
import java.util.List;

public class QyglAdapter extends BaseAdapter {
	protected List<QyglEntity> mInfos = new ArrayList<QyglEntity>();
	protected OnItemClickListener mOnItemClickListener = null;
	private Activity mactivity;
	
	public QyglAdapter(Activity activity,List<QyglEntity> info) {
        this.mactivity = activity;
		// The list is kept by reference, so the caller and the adapter share it; a null list gives
		// a count of zero, but notifyMore needs a non-null list.
		this.mInfos = info;
	}
	public void notifyRefresh(List<QyglEntity> infos) {
		this.mInfos = infos;
		notifyDataSetChanged();
	}
	public void notifyMore(List<QyglEntity> infos) {
		// Appends in place, so if the list came from the caller, the caller's list grows too.
		mInfos.addAll(infos);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view shows nothing instead of failing.
		if (mInfos == null || mInfos.size() < 0) {
			return 0;
		} else {
			return mInfos.size();
		}
	}
	@Override
	public int getItemViewType(int position) {
		// Only one row layout is used, so every position reports type 0.
		return 0;
	}
 	@Override
	public Object getItem(final int position) {
		return mInfos.get(position);
	}
 	@Override
	public long getItemId(int position) {
		// Position serves as the id, so ids follow list order and change when the list is
		// replaced.
		return position;
	}
 	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;	
		// A new row is inflated on every call and convertView is not reused, so no state from an
		// earlier row carries over.
		view = LayoutInflater.from(mactivity).inflate(R.layout.qygl_item, parent, false);
		TextView tv_name=(TextView)view.findViewById(R.id.tv_name);
		TextView tv_qy=(TextView)view.findViewById(R.id.tv_qy);
		TextView tv_js=(TextView)view.findViewById(R.id.tv_js);
		TextView tv_state=(TextView)view.findViewById(R.id.tv_state);
		TextView tv_chakan=(TextView)view.findViewById(R.id.tv_chakan);
		Button bt_jiebang=(Button)view.findViewById(R.id.bt_jiebang);
		// The empty check comes first and the null check second; both keep changeName away from
		// input where substring(0,1) would throw, and both cases show blank text.
		if(!"".equals(mInfos.get(position).getRealname())&&mInfos.get(position).getRealname()!=null){
			tv_name.setText(changeName(mInfos.get(position).getRealname()));
		}else {
			tv_name.setText("");
		}

		tv_qy.setText(mInfos.get(position).getCorname());
		if(!"".equals(mInfos.get(position).getCorname())&&mInfos.get(position).getCorname()!=null){
			tv_chakan.setVisibility(View.VISIBLE);
		}else {
			tv_chakan.setVisibility(View.GONE);
		}
		// Review codes other than "1" and "2" leave tv_state as the layout defines it; the role
		// codes below behave the same way.
		if("1".equals(mInfos.get(position).getReview())){
			tv_state.setText("审核中");
		}else if("2".equals(mInfos.get(position).getReview())){
			tv_state.setText("审核成功");
		}
		if("0".equals(mInfos.get(position).getRole())){
			tv_js.setText("经办人");
		}else if("1".equals(mInfos.get(position).getRole())){
			tv_js.setText("法人");
		} else if("2".equals(mInfos.get(position).getRole())){
			tv_js.setText("管理员");

		}
 		tv_chakan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
			    intent.setClass(mactivity, QyjbxxActivity.class);
				// The listener captures the position, so the record read is whatever sits at that
				// index when the link is tapped.
				intent.putExtra("corId",mInfos.get(position).getIid());
			     mactivity.startActivity(intent);
			}
		});
 		bt_jiebang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap is ignored when no listener is set or the list is empty.
				if (mOnItemClickListener != null && mInfos.size()>0) {
					mOnItemClickListener.onItemClick(mInfos.get(position), position);
				}
			}
		});
		return view;
	}
	public List<QyglEntity> getList() {
		return mInfos;
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}
	public interface OnItemClickListener {
		void onItemClick(QyglEntity item, int pos);
	}
	// Masks the first character of the name with "*"
	public String changeName(String str){
		// Example: "Zhang" becomes "*hang", "A" becomes "*", and a name already starting with "*"
		// is returned unchanged; an empty string would throw here.
		String newname="";
		newname=str.substring(0,1);
		String tag="*";
		if(tag.equals(newname)){
			newname=str;
		}else {
			str="*"+str.substring(1);
			newname=str;
		}
		return newname;
	}
}
