// Stand-in for com.chu.mylibrary's Recyle_Adapter01: grid cells (icon over label) on a background; tap and long-press callbacks
package com.chu.mylibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Recyle01;

import java.util.List;

public class Recyle_Adapter01 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Recyle01> mList;
    private int mBackground;
    private int mColor = Color.BLACK;
    private int mLinsize = 100;
    private onRecyle01Listner mListener;

    public Recyle_Adapter01(Context context, List<Recyle01> list, boolean b, int background) {
        mContext = context;
        mList = list;
        mBackground = background;
    }

    //    文字颜色
    public void setColor(int color) {
        mColor = color;
        notifyDataSetChanged();
    }

    //    格子高度（dp）
    public void set_linsize(int dp) {
        mLinsize = dp;
        notifyDataSetChanged();
    }

    public void setClick(onRecyle01Listner listener) {
        mListener = listener;
    }

    public void setData(List<Recyle01> list, boolean b, boolean b2) {
        mList = list;
        notifyDataSetChanged();
    }

    private int dp(int dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(mContext);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundResource(mBackground);
        cell.addView(new ImageView(mContext), new LinearLayout.LayoutParams(dp(48), dp(48)));
        cell.addView(new TextView(mContext));
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(mLinsize)));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LinearLayout cell = (LinearLayout) holder.itemView;
        cell.getLayoutParams().height = dp(mLinsize);
        ((ImageView) cell.getChildAt(0)).setImageResource(mList.get(position).getImageRes());
        TextView text = (TextView) cell.getChildAt(1);
        text.setText(mList.get(position).getText());
        text.setTextColor(mColor);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.click(position);
            }
        });
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mListener.longclick();
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface onRecyle01Listner {
        void click(int position);

        void longclick();

        void checkclick(boolean b, int position);
    }
}
