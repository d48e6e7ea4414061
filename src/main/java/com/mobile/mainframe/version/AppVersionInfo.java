/*
 * Plain holder of version-check data: the current version, the newer version on the server, a
 * version the user skips, a file path and update text. It has no logic; every field starts null
 * and changes only through its setter.
 */
package com.mobile.mainframe.version;

/**
 * 应用版本信息：当前版本、服务器上的新版本、忽略的版本。
 */
public class AppVersionInfo {
	private String currentVersion;
	private String newVersion;
	private String ignoreUpdateVersion;
	private String filePath;
	private String updateContent;

	public String getCurrentVersion() {
		return currentVersion;
	}
	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}
	public String getNewVersion() {
		return newVersion;
	}
	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}
	public String getIgnoreUpdateVersion() {
		return ignoreUpdateVersion;
	}
	public void setIgnoreUpdateVersion(String ignoreUpdateVersion) {
		this.ignoreUpdateVersion = ignoreUpdateVersion;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getUpdateContent() {
		return updateContent;
	}
	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}
}
