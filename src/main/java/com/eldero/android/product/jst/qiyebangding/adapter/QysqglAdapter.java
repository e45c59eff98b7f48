/*
 * Feeds a list of QysqglEntity records to a list view, inflating one row per position with name,
 * role label, authUserName, start and end time, mobile and review label. The row's button gets a
 * click handler only when review is "2", and that handler passes the record and position to the
 * listener set through setOnItemClickListener. notifyRefresh replaces the list and notifyMore
 * appends to it, and both redraw the view.
 */
package com.eldero.android.product.jst.qiyebangding.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.jst.qiyebangding.model.QysqglEntity;

import java.util.ArrayList;
import java.util.List;

public class QysqglAdapter extends BaseAdapter {
	protected List<QysqglEntity> mInfos = new ArrayList<QysqglEntity>();
	protected OnItemClickListener mOnItemClickListener = null;
	private Activity mactivity;
	
	public QysqglAdapter(Activity activity,List<QysqglEntity> info) {
        this.mactivity = activity;
		// Kept by reference, not copied, so notifyMore adds to the caller's own list; a null list
		// yields zero rows.
		this.mInfos = info;
	}
	public void notifyRefresh(List<QysqglEntity> infos) {
		this.mInfos = infos;
		notifyDataSetChanged();
	}
	public void notifyMore(List<QysqglEntity> infos) {
		mInfos.addAll(infos);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		if (mInfos == null || mInfos.size() < 0) {
			return 0;
		} else {
			return mInfos.size();
		}
	}
	@Override
	public int getItemViewType(int position) {
		return 0;
	}
 	@Override
	public Object getItem(final int position) {
		return mInfos.get(position);
	}
 	@Override
	public long getItemId(int position) {
		// The position is the id, so ids shift whenever the list changes.
		return position;
	}
 	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;	
		// Each call inflates a fresh row, so a button without a handler never keeps one from an
		// earlier record.
		view = LayoutInflater.from(mactivity).inflate(R.layout.qysqgl_item, parent, false);
		TextView tv_name=(TextView)view.findViewById(R.id.tv_name);
		TextView tv_js=(TextView)view.findViewById(R.id.tv_js);
		TextView tv_sqr=(TextView)view.findViewById(R.id.tv_sqr);
		TextView tv_starttime=(TextView)view.findViewById(R.id.tv_starttime);
		TextView tv_endtime=(TextView)view.findViewById(R.id.tv_endtime);
		TextView tv_sj=(TextView)view.findViewById(R.id.tv_sj);
		TextView tv_state=(TextView)view.findViewById(R.id.tv_state);

		Button bt_jiebang=(Button)view.findViewById(R.id.bt_jiebang);
		// Values are shown as they come; a null from a getter shows as empty text.
		tv_name.setText(mInfos.get(position).getName());
		if("0".equals(mInfos.get(position).getRole())){
			tv_js.setText("经办人");
		}else if("1".equals(mInfos.get(position).getRole())){
			tv_js.setText("法人");
		} else if("2".equals(mInfos.get(position).getRole())){
			tv_js.setText("管理员");

		}
		tv_sqr.setText(mInfos.get(position).getAuthUserName());
		tv_starttime.setText(mInfos.get(position).getAuthStartTime());
		tv_endtime.setText(mInfos.get(position).getAuthEndTime());
		tv_sj.setText(mInfos.get(position).getMobile());
		// For "1" and for any other code the button gets no handler, so tapping it does nothing.
		if("1".equals(mInfos.get(position).getReview())){
			tv_state.setText("审核中");
		}else if("2".equals(mInfos.get(position).getReview())){
			tv_state.setText("审核通过");
			bt_jiebang.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Skips the callback when no listener is set or the list is empty.
					if (mOnItemClickListener != null && mInfos.size()>0) {
						mOnItemClickListener.onItemClick(mInfos.get(position), position);
					}
				}
			});
		}

		return view;
	}
	public List<QysqglEntity> getList() {
		return mInfos;
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}
	public interface OnItemClickListener {
		void onItemClick(QysqglEntity item, int pos);
	}
}
