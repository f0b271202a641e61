/*
 * Lists candidate phone numbers for the user to pick one. NumbersListener.setNumber receives the
 * picked number, and the activity then goes back to the previous page. Callers fill the list with
 * addNumbers and set a listener, as refreshNumber does before pushing the page. onCreateView wraps
 * the collected numbers in a NumbersAdapter and routes row taps to onItemClick.
 */
package run.kit.android.platform.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import run.kit.android.gui.BackIBFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.model.AndModel;
import run.kit.android.platform.res.AndRes;
import run.kit.utils.StringUtils;

/**
 * 数字选择 Fragment。
 * 用于手机号码注册或认证时选择本机号码。
 */
public class NumbersFragment extends BackIBFragment implements View.OnClickListener, AdapterView.OnItemClickListener{
    public static final String LAYOUT_NAME = "run_kit_android_platform_gui_frag_mobile_nums";

    // 对象构件 ========================================================================================================
    private NumbersListener listener;
    /**
     * The adapter shares this list object instead of a copy.
     */
    private ArrayList<String> numbers;
    private View view;
    private NumbersAdapter adapter;
    // 方法 ============================================================================================================
    public NumbersFragment(NumbersListener listener){
        super(LAYOUT_NAME);
        this.listener=listener;
        this.numbers=new ArrayList<>();
        this.view=null;
        this.adapter=null;
    }

    /**
     * With this constructor, taps on rows do nothing until a listener is set.
     */
    public NumbersFragment(){
        super(LAYOUT_NAME);
        this.listener=null;
        this.numbers=new ArrayList<>();
        this.view=null;
        this.adapter=null;
    }

    // 重写 ============================================================================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rstView=super.onCreateView(inflater,container,savedInstanceState);
        AndActivity act=(AndActivity)this.getActivity();
        AndModel.instance();
        // 设置列表
        NumbersAdapter adapter=new NumbersAdapter(this.numbers);
        this.adapter=adapter;
        ListView lv=rstView.findViewById(AndRes.getIdentifier(act,"zh_sdk_lv_nums"));
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        return rstView;
    }

    /**
     * 列表项单击事件捕捉处理方法。
     * @param adp  报告事件的父类 AdapterView
     * @param vi 每一个列表项对象
     * @param pos 列表项元素的序号
     * @param id 每一个列表项的标识 id
     */
    @Override
    public void onItemClick(AdapterView<?> adp, View vi, int pos, long id) {
        AndActivity act=(AndActivity)this.getActivity();
        // 获取元素
        NumbersAdapter bs=this.adapter;
        // getAt returns null for a bad position, and both null and empty numbers are ignored.
        String number=bs.getAt(pos);
        if(StringUtils.isNullOrEmpty(number)){
            return;
        }
        // 调用方法进行处理
        NumbersListener nl=this.listener;
        if(null==nl){
            return;
        }
        // The number is delivered before the back action, so the previous form already shows it
        // when it returns.
        nl.setNumber(number);
        act.onBackPressed(); // 模拟返回动作
    }

    // 方法 ============================================================================================================
    /**
     * 添加可供选择的号码。
     *
     */
    public void addNumbers(List<String> nums){
        // A null list is ignored. Duplicate numbers are kept as given.
        if(null==nums){
            return;
        }
        this.numbers.addAll(nums);
    }

    /**
     * 设置监听方法。
     *
     */
    public void setListener(NumbersListener ls){
        this.listener=ls;
    }

    /**
     * 获取当前的监听。
     *
     */
    public NumbersListener getListener(){
        return this.listener;
    }
}
