/*
 * Holds one permission entry: its key name, the matching AuthorityName, and the icon and title
 * strings used to display it. The String constructors resolve the enum through
 * AuthorityName.toEnum, so an unknown key leaves permitName null.
 */
package run.kit.android.platform.model;

/** 权限点 */
public class PermitInfo
{
	/** Name */
	private String name;
	private AuthorityName permitName;

	/** Display icon name */
	private String icon;
	/** Display text */
	private String title;


	public PermitInfo(AuthorityName n) {
		name  = n.toString();
		permitName = n;
		icon  = "";
		title = "";
	}

	public PermitInfo(String n) {
		name  = n;
		permitName = AuthorityName.toEnum(n);
		icon  = "";
		title = "";
	}

	public PermitInfo(AuthorityName n, String ico, String txt) {
		name  = n.toString();
		permitName = n;
		icon  = ico;
		title = txt;
	}

	public PermitInfo(String n, String ico, String txt) {
		name  = n;
		permitName = AuthorityName.toEnum(n);
		icon  = ico;
		title = txt;
	}


	public AuthorityName getPermitName() {
		return permitName;
	}

	/** Display icon name */
	public void setIcon(String name) {
		icon = name;
	}

	public String getIcon() {
		return icon;
	}

	/** Name */
	public void setName(String n) {
		// Only the name string changes; permitName keeps the value set at construction, so the two
		// can disagree afterwards.
		name = n;
	}

	public String getName() {
		return name;
	}

	/** Display text */
	public String getTitle() {
		return title;
	}

}
