// Stand-in for com.chu.mylibrary's Chu_Recyle_Adapter01: rows of icon (none for 0) and label; a tap hands on the position
package com.chu.mylibrary.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Chu_Recyle01;

import java.util.List;

public class Chu_Recyle_Adapter01 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Chu_Recyle01> mList;
    private onItemClickListener mListener;

    public Chu_Recyle_Adapter01(Context context, List<Chu_Recyle01> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int p = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(p, p, p, p);
        row.addView(new ImageView(mContext), new LinearLayout.LayoutParams(2 * p, 2 * p));
        TextView text = new TextView(mContext);
        text.setPadding(p, 0, 0, 0);
        row.addView(text);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        int res = mList.get(position).getImageRes();
        ImageView img = (ImageView) row.getChildAt(0);
        //    没有图标时隐藏
        img.setVisibility(res == 0 ? View.GONE : View.VISIBLE);
        img.setImageResource(res);
        ((TextView) row.getChildAt(1)).setText(mList.get(position).getText());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface onItemClickListener {
        void click(int position);
    }
}
