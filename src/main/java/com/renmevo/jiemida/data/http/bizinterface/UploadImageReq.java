/*
 * Gathers upload settings and file paths, and prepare() then turns them into form fields and file
 * parts. The setters only change fields, so nothing reaches the request parameters until prepare()
 * runs. Paths are queued either by setFile, which appends, or by setFileList, which replaces the
 * whole list.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.data.domain.bean.CTMap;
import com.renmevo.jiemida.data.domain.bean.EFileBelong;
import com.renmevo.jiemida.data.domain.bean.EImageType;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class UploadImageReq extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String screenSize;
	private EImageType type = EImageType.PIC;
	private String file;			// 文件名
	/**
	 * belong starts as PRODUCT and watermark as false, so prepare() has a value for both even when
	 * they are never set.
	 */
	private EFileBelong belong = EFileBelong.PRODUCT;
	private List<String> fileList = new ArrayList<String>();
	private boolean watermark;

	
	/**
	 * @return the screenSize
	 */
	public String getScreenSize() {
		return screenSize;
	}
	
	/**
	 * @param screenSize the screenSize to set
	 */
	public void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}
	
	/**
	 * @return the type
	 */
	public EImageType getType() {
		return type;
	}
	
	/**
	 * @param type the type to set
	 */
	public void setType(EImageType type) {
		this.type = type;
	}
	
	/**
	 * @return the file
	 */
	public String getFile() {
		return file;
	}
	
	/**
	 * @param file the file to set
	 */
	public void setFile(String file) {
		// Each call appends to fileList, so calling setFile twice queues two files and getFile
		// returns only the last name.
		this.file = file;
		fileList.add(file);
	}
	
	/**
	 * @return the fileList
	 */
	public List<String> getFileList() {
		return fileList;
	}
	
	/**
	 * @param fileList the fileList to set
	 */
	public void setFileList(List<String> fileList) {
		// Replacing the list drops the paths queued so far, and later setFile calls append to the
		// new list.
		this.fileList = fileList;
	}

	/**
	 * @return the belong
	 */
	public EFileBelong getBelong() {
		return belong;
	}

	/**
	 * @param belong the belong to set
	 */
	public void setBelong(EFileBelong belong) {
		this.belong = belong;
	}

	/**
	 * @return the watermark
	 */
	public boolean isWatermark() {
		return watermark;
	}

	/**
	 * @param watermark the watermark to set
	 */
	public void setWatermark(boolean watermark) {
		this.watermark = watermark;
	}

	public void prepare() {
		
		// A null or blank screen size leaves out the ss parameter.
		if (StringUtil.isNotBlank(screenSize)) {
			super.add("ss", screenSize);
		}
		
		super.add("belong", belong.toString());
		super.add("watermark", String.valueOf(watermark));
		
		LogUtil.i(TAG, ">>>>>>.belong "+belong.toString());
		
		// Part names use the list index, so skipped entries leave gaps: paths [a, blank, c]
		// produce file[0] and file[2] only.
		for (int i=0; i<fileList.size(); i++) {
			
			
			String path = fileList.get(i);
			if(StringUtil.isNotBlank(path)){
				File file = new File(path);
				LogUtil.d(TAG, ">>>>>> file.name="+file.getName());
				LogUtil.d(TAG, ">>>>>> file.length="+file.length());
				
				// Missing or zero-length files are skipped, and only the debug lines above record
				// them.
				if (file.exists() && file.length() > 0) {
					
					try {
						String ext = JMiUtil.getExt(path);
						// The content type is looked up from the path's extension through CTMap.
						String ct = CTMap.getCT(ext);
						super.put("file["+i+"]", file, ct);
					} catch (FileNotFoundException e) {
						
						// A FileNotFoundException is only logged, so that one file is dropped and
						// the loop goes on to the next.
						LogUtil.d(TAG, ">>>>>> e:"+e.getLocalizedMessage());
					}
				}
			}
		}
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.UPLOAD_IMAGE;
	}
}
