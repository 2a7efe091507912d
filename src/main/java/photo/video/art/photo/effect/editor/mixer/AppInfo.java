/*
 * Holds one entry of a fetched app list as plain name, package and icon-URL fields, which
 * LinkAdapter and LinkItemClickListener read back. The static appList is shared by the whole
 * process.
 */
package photo.video.art.photo.effect.editor.mixer;

import java.util.ArrayList;

/**
 * One app of the maker's list: its name, package and icon URL. The list last fetched is kept in
 * appList for the whole process.
 */
public class AppInfo {
	private static ArrayList appList = new ArrayList();
	private String name;
	private String packageName;
	private String iconUrl;

	/**
	 * Replaces the reference rather than copying the elements, so later changes to the passed list
	 * show through appList.
	 */
	public static void setAppList(ArrayList apps) {
		appList = apps;
	}

	public String getName() {
		return name;
	}

	public void setAppName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setAppIcon(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
