/*
 * Supplies the rows of a ListView of phone numbers. Each row inflates a shared item layout and
 * shows one number, an optional icon, and a divider that is hidden on the last row.
 */
package run.kit.android.platform.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import run.kit.android.platform.res.AndRes;

/**
 * 号码列表项适型类，自定义的安卓列表项适型类。
 * 提供：显示可供选择的手机号码等功能。
 */
public class NumbersAdapter extends BaseAdapter {
    // 对象构件
    private ArrayList<String> numbers;
    // 方法
    public NumbersAdapter(ArrayList<String> nums){
        // The list reference is kept as given, so numbers the caller adds to that list count in
        // getCount.
        this.numbers=nums;
    }
    // 重写的重要方法
    @Override public int getCount(){return this.numbers.size();}
    @Override public Object getItem(int pos){return this.numbers.get(pos);}
    /**
     * The row position doubles as the id.
     */
    @Override public long getItemId(int pos){return pos;}
    @Override
  public View getView(int pos,View cnvView,ViewGroup parent){
        Context cxt=parent.getContext();
        // 没有可复用的视图时加载列表项布局
        if(null==cnvView){
            int rid=AndRes.getLayoutIdentifier(cxt,"run_kit_android_platform_gui_lv_item");
            cnvView=LayoutInflater.from(cxt).inflate(rid,parent,false);
        }
        // 获取元素
        ArrayList<String> list=this.numbers;
        String num=list.get(pos);
        int iid=AndRes.getDrawableIdentifier(cxt,"zh_sdk_item_ico1");
        // 设置号码文字
        TextView tv=cnvView.findViewById(AndRes.getIdentifier(cxt,"run_kit_android_platform_tv_text"));
        tv.setText(num);
        // 替换图标
        if(0!=iid){
            ImageView ivb=cnvView.findViewById(AndRes.getIdentifier(cxt,"run_kit_android_platform_iv_ico"));
            ivb.setImageResource(iid);
        }
        // 屏蔽最后一个的线条
        View vi=cnvView.findViewById(AndRes.getIdentifier(cxt,"run_kit_android_platform_line_h"));
        // For example, with 3 numbers the row at position 2 hides its divider. INVISIBLE keeps the
        // row height unchanged.
        vi.setVisibility(list.size()-1==pos?View.INVISIBLE:View.VISIBLE);
        return cnvView;
    }
    // 方法
    /**
     * 获取指定位置的值，供外部使用。
     *
     */
    public String getAt(int pos){
        // Out-of-range positions, whether negative or at least the size, return null instead of
        // throwing.
        if(0>pos){
            return null;
        }
        ArrayList<String> nums=this.numbers;
        if(pos>=nums.size()){
            return null;
        }
        return nums.get(pos);
    }
}
