/*
 * Lists the FAQs held by the AndModel singleton and opens one on tap. onCreateView lets
 * BackIBFragment inflate the layout, finds the ListView and binds a FaqsAdapter over the model.
 * onItemClick reads the FAQ at the tapped position from the same model and pushes a FaqFragment
 * for it onto the CSPagerFragment reached through the activity's TabsFragment.
 */
package run.kit.android.platform.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import run.kit.android.gui.BackIBFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.model.AndModel;
import run.kit.android.platform.res.AndRes;
import run.kit.faq.service.model.FaqInfo;

public class FaqsFragment extends BackIBFragment implements AdapterView.OnItemClickListener {

	public static final String LAYOUT_NAME = "run_kit_android_platform_gui_frag_faqs";
	
	private View view;
	private ListView listView;
	
	public FaqsFragment() {
		super(LAYOUT_NAME);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		AndActivity act = (AndActivity) getActivity();

		int idX;
		idX = AndRes.getIdentifier(act, "zh_sdk_lv_faqs");
		ListView lv = (ListView) view.findViewById(idX);
		this.listView = lv;
		
		AndModel model = AndModel.instance();
		FaqsAdapter adapter = new FaqsAdapter(model);
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(this);
		
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AndActivity act = (AndActivity) getActivity();
		// A detached fragment has no activity, so the tap is dropped.
		if (act == null) {
			return;
		}
		
		TabsFragment t = (TabsFragment) act.getFragment().getFirstFragment();
		CSPagerFragment cs = (CSPagerFragment) t.getFragment();
		
		AndModel model = AndModel.instance();
		// The adapter and this lookup both read the singleton model, so the tapped position
		// selects the FAQ drawn in that row, as long as the model has not changed in between.
		FaqInfo info = model.getFaqAt(position);
		cs.push(new FaqFragment(info));
	}

}
