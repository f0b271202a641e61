package run.kit.android.gui;

import androidx.fragment.app.Fragment;

/**
 * Base for fragments that take part in back handling; returning false means the press was not
 * consumed.
 */
public class BackFragment extends Fragment {
	
	public BackFragment() {
		
	}

	/*
	 * click back button
	 */
	public boolean back() {
		return false;
	}
	
	/*
	 * back button pressed
	 */
	public boolean onBackPressed() {
		return false;
	}
	
}
