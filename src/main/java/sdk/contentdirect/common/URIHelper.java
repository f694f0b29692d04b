package sdk.contentdirect.common;

public class URIHelper{

	
	public static final String UriLocalPathPrefix = "file://";
	
	/**
	 * Any path not starting with "http", ignoring case, counts as local, including "https" when
	 * compared... https starts with http so it is remote. path must be non-null.
	 */
	public static Boolean IsLocalFile(String path) {
		return !path.toLowerCase().startsWith("http");
	}
	
	public static String buildLocalPath(String videoFileName, String path) {
		
		if (Strings.isNullOrEmpty(videoFileName) || Strings.isNullOrEmpty(path)) {
			throw new IllegalArgumentException("localVideoFilePath is required");
		}
		
		// normalize the path, the path is bar/folder and we want it bar/folder/
		if (!path.endsWith("/")) {
			path = path + "/";
		}
				
		// keep only the file name after the last slash
		int i = -1;
		if (videoFileName.contains("/")){
			i = videoFileName.lastIndexOf("/");
		}
		String resultPath = path + videoFileName.substring(i+1,videoFileName.length());
		
		return resultPath;
	}
}
