/*
 * Shows the customer-service menu and routes taps on it. onCreateView inflates the layout, wires
 * the close button and fills a ListView from a new CSAdapter. onItemClick maps the tapped permit's
 * AuthorityName to an action. CS_FB and CS_IDV push a page straight onto the CSPagerFragment
 * reached through the activity's TabsFragment. CS_FAQ first starts a FAQ sync through BasePlugin
 * and pushes FaqsFragment only when syncFaqs is called back. Each handler returns early when the
 * fragment has no activity.
 */
package run.kit.android.platform.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import run.kit.android.gui.BackFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.base.BasePlugin;
import run.kit.android.platform.model.AndModel;
import run.kit.android.platform.model.AuthorityName;
import run.kit.android.platform.model.PermitInfo;
import run.kit.android.platform.res.AndRes;
import run.kit.android.platform.tasks.SyncFaqsListener;
import run.kit.faq.service.model.SyncResult;
import run.kit.logging.Logger;

public class CSFragment extends BackFragment implements
		View.OnClickListener,
		AdapterView.OnItemClickListener,
		SyncFaqsListener {

	private static final int RC_FAQS = 10000;
	private static final int RC_FBS = 10001;

	private View view;
	private CSAdapter adapter;
	
	protected ImageButton ibClose;
	
	public CSFragment() {
		super();
		Logger.info("CSFragment.<ctor>");
		
		view = null;
		adapter = null;
		ibClose = null;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.info("CSFragment.onCreateView");
		AndActivity ctx = (AndActivity) getActivity();
		int layX = AndRes.getLayoutIdentifier(ctx, "run_kit_android_platform_gui_frag_cs");
		View view = inflater.inflate(layX, container, false);
		this.view = view;

		int idX;
		idX = AndRes.getIdentifier(ctx, "run_kit_android_platform_gui_tbar_r");
		ibClose = (ImageButton) view.findViewById(idX);
		// This fragment is the listener, and onClick ignores any view other than ibClose.
		ibClose.setOnClickListener(this);
		
		CSAdapter adapter = new CSAdapter();
		this.adapter = adapter;
		idX = AndRes.getIdentifier(ctx, "run_kit_android_platform_lv");
		ListView lv = (ListView) view.findViewById(idX);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		
		return view;
	}

	@Override
	public void onClick(View v) {
		// Only the close button is handled, and it finishes the whole hosting activity, not just
		// this page.
		if (ibClose != v) {
			return;
		}
		AndActivity act = (AndActivity) getActivity();
		if (act == null) {
			return;
		}
		act.finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AndActivity act = (AndActivity) getActivity();
		if (act == null) {
			return;
		}
		CSAdapter adapter = this.adapter;
		// getAt returns null for an out-of-range position, so a click past the list's end is
		// ignored instead of throwing.
		PermitInfo permit = adapter.getAt(position);
		if (permit == null) {
			return;
		}
		AuthorityName name = permit.getPermitName();
		if (name == null) {
			return;
		}
		
		// The casts assume the activity's first fragment is a TabsFragment whose getFragment
		// returns a CSPagerFragment; any other host arrangement throws ClassCastException.
		TabsFragment t = (TabsFragment) act.getFragment().getFirstFragment();
		CSPagerFragment cs = (CSPagerFragment) t.getFragment();
		
		BasePlugin plug = BasePlugin.instance();
		switch (name) {
		case CS_FAQ:
			// Passes this as the SyncFaqsListener, so the FaqsFragment is pushed later from
			// syncFaqs rather than here.
			plug.syncFaqs(this);
			break;
		case CS_FB:
			Logger.info("new FeedbacksFragment");
			cs.push(new FeedbacksFragment());
			break;
		case CS_IDV:
			this.onIdvClicked();
			break;
		default: break;
		}
	}

	@Override
	public void syncFaqs(SyncResult result) {
		
		// A failed sync pushes nothing, so the click has no visible effect; a fresh one (nothing
		// changed since the last) shows the FAQs the model holds.
		if (!result.isOK() && !result.isFresh()) {
			return;
		}
		
		// The callback can arrive after the fragment was detached; getActivity is then null and
		// the result is dropped.
		AndActivity act = (AndActivity) getActivity();
		if (act == null) {
			return;
		}
		TabsFragment t = (TabsFragment) act.getFragment().getFirstFragment();
		CSPagerFragment cs = (CSPagerFragment) t.getFragment();

		Logger.info("new FaqsFragment");
		cs.push(new FaqsFragment());
	}

	private void onIdvClicked() {
		AndActivity act = (AndActivity) getActivity();
		if (act == null) {
			return;
		}
		TabsFragment t = (TabsFragment) act.getFragment().getFirstFragment();
		CSPagerFragment cs = (CSPagerFragment) t.getFragment();
		
		// Without IDV info in the model, the click does nothing.
		if (AndModel.instance().getIdvInfo() != null) {
			// load info
			Logger.info("new IdvFormFragment");
			cs.push(new IdvInfoFragment());
		}
	}
}
