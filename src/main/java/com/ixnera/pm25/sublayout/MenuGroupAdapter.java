/*
 * Feeds a grouped side menu with six groups, each with a header built from the parallel names and
 * icons arrays at the same index. Only group 0 has children: one row per saved city, each with a
 * delete button. The hosting Context must implement ButtonClickListener, because the constructor
 * casts it. A delete click reports the row index to that host, which does the removal.
 */
package com.ixnera.pm25.sublayout;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageButton;

import com.ixnera.pm25.R;
import com.ixnera.pm25.db.MyCity;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MenuGroupAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Read at binding time, so the host's changes to this list appear after the adapter is
     * notified.
     */
    private List<MyCity> myCities;

    //菜单数据
    private String[] names = {
            "选择城市",
            "添加新城市",
            "定位当前城市",
            "子站点数据",
            "全国污染排名",
            "设置"
    };
    //菜单图标资源路径
    private String[] icons = {
            "",
            "list_icon_add.png",
            "list_icon_location.png",
            "list_icon_data.png",
            "list_icon_pol.png",
            "list_icon_set.png"
    };
    /**
     * The host Context itself, set by the two-argument constructor; receives delete clicks.
     */
    public ButtonClickListener buttonClick;

    /**
     * The index passed is the city's position in myCities.
     */
    public interface ButtonClickListener {
        void onButtonDeleteClickHandler(int index);
    }

    /**
     * Leaves myCities and buttonClick null, so getChildrenCount(0) and delete clicks need the
     * other constructor.
     */
    public MenuGroupAdapter(Context mContext) {
        super(mContext);
    }

    public MenuGroupAdapter(Context mContext, List<MyCity> myCities) {
        super(mContext);
        this.myCities = myCities;
        // Throws ClassCastException if the Context does not implement ButtonClickListener.
        buttonClick = (ButtonClickListener) mContext;
    }

    @Override
    public int getGroupCount() {
        return names.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only group 0 expands; with 3 saved cities it has 3 children and the other five groups
        // have none.
        return groupPosition == 0 ? myCities.size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        // Headers and city rows share one layout, so each bind method sets only the parts it uses.
        return R.layout.menu_item_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.menu_item_layout;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        if (groupPosition == 0) {
            // Group 0's icons entry is empty, so its icon view is hidden; other groups show
            // theirs.
            holder.setVisible(R.id.icon_imageview, View.GONE);
        } else {
            holder.setVisible(R.id.icon_imageview, View.VISIBLE);
        }
        holder.setText(R.id.name_textview, names[groupPosition]);
        AssetManager assetManager = mContext.getAssets();
        try {
            // The path is built from the group index, e.g. group 1 opens images/list_icon_add.png.
            // An IOException is printed and that header gets no bitmap.
            InputStream is = assetManager.open("images/" + icons[groupPosition]);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            holder.setImageBitmap(R.id.icon_imageview, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, final int childPosition) {
        AssetManager assetManager = mContext.getAssets();
        try {
            // Every city row uses the same icon asset, loaded fresh on each bind.
            InputStream is = assetManager.open("images/list_icon_city.png");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            holder.setImageBitmap(R.id.icon_imageview, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.setText(R.id.name_textview, myCities.get(childPosition).getCity());
        //显示删除按钮
        holder.setVisible(R.id.delete_button, View.VISIBLE);
        //删除多余城市按钮
        ImageButton deletebutton = (ImageButton) holder.get(R.id.delete_button);
        // A new listener is set on each bind, so a recycled view reports the position it is bound
        // to now.
        deletebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //通知当前索引城市删除
                buttonClick.onButtonDeleteClickHandler(childPosition);
            }
        });
    }
}
