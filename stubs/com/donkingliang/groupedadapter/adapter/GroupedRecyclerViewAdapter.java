/*
 * Maps an adapter position to a group, a kind and a child index by walking the groups in order,
 * and binds each row with a click listener for headers and children. In this stub listeners get
 * only the group and child indexes and a footer click reaches no listener, whereas the library's
 * listeners also receive the adapter and holder and it offers a footer click listener.
 */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * Stand-in for the grouped-adapter library (served only from JitPack): lays each group out as its
 * header, its children and its footer, one after the other, on the RecyclerView's positions.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;
    private OnHeaderClickListener onHeaderClickListener;
    private OnChildClickListener onChildClickListener;

    public interface OnHeaderClickListener {
        void onHeaderClick(int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(int groupPosition, int childPosition);
    }

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        onHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    /**
     * {group, type, child} of an adapter position.
     */
    private int[] locate(int position) {
        for (int group = 0; group < getGroupCount(); group++) {
            int child = position - (hasHeader(group) ? 1 : 0);
            if (child < 0) {
                return new int[]{group, TYPE_HEADER, -1};
            }
            if (child < getChildrenCount(group)) {
                return new int[]{group, TYPE_CHILD, child};
            }
            position = child - getChildrenCount(group) - (hasFooter(group) ? 1 : 0);
            if (position < 0) {
                return new int[]{group, TYPE_FOOTER, -1};
            }
        }
        throw new IndexOutOfBoundsException("no item at that position");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final int[] item = locate(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item[1] == TYPE_HEADER && onHeaderClickListener != null) {
                    onHeaderClickListener.onHeaderClick(item[0]);
                } else if (item[1] == TYPE_CHILD && onChildClickListener != null) {
                    onChildClickListener.onChildClick(item[0], item[2]);
                }
            }
        });
        if (item[1] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, item[0]);
        } else if (item[1] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, item[0]);
        } else {
            onBindChildViewHolder(holder, item[0], item[2]);
        }
    }
}
