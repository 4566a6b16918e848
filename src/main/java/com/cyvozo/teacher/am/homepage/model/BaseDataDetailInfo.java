/*
 * Describes one file by suffix and URL, derives a DataBaseFileType from the suffix on demand, and
 * keeps the suffix in step when a type is set.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.cyvozo.teacher.am.homepage.model.enum_type.DataBaseFileType;

import java.io.Serializable;

public class BaseDataDetailInfo implements Serializable {
    @SerializedName(value = "fileSuffix")
    private String fileSuffix;

    @SerializedName(value = "fileUrl")
    private String fileUrl;

    /**
     * transient keeps the derived type out of Java serialization, so after deserializing it is
     * rebuilt from fileSuffix.
     */
    private transient DataBaseFileType fileType;

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public DataBaseFileType getFileType() {
        // Resolves once and caches the result; if getType yields null the lookup repeats on the
        // next call, and a later setFileSuffix does not refresh an already cached type.
        if (fileType == null) {
            fileType = DataBaseFileType.getType(fileSuffix);
        }
        return fileType;
    }

    public void setFileType(DataBaseFileType fileType) {
        this.fileType = fileType;
        if (fileType!=null){
            this.fileSuffix=fileType.getValue();
        }
    }

    @Override
    public String toString() {
        return "BaseDataDetailInfo{" +
                "fileSuffix='" + fileSuffix + '\'' +
                ", fileType=" + fileType +
                ", fileUrl='" + fileUrl + '\'' +
                '}';
    }
}
