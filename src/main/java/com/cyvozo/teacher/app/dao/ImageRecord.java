/*
 * Holds the fields of one image record: IDs, title, content, author, timestamps kept as text, and
 * a remark. They are set either through the full constructor or through the setters.
 */
package com.cyvozo.teacher.app.dao;

public class ImageRecord {
	/**
	 * A boxed Long, so a record that has no ID yet can hold null.
	 */
	private Long recordId;

	private Long groupId;
	private String title;
	private String content;

	private String author;
	/**
	 * Creation and update times are plain strings; whoever writes them decides the format.
	 */
	private String createdAt;
	private String updatedAt;
	private String remark;

	private int sortOrder;

	/**
	 * Sets every field except sortOrder, which keeps its default of 0.
	 */
	public ImageRecord(Long recordId, Long groupId, String title, String content,
			String author, String createdAt, String updatedAt, String remark) {
		this.recordId = recordId;
		this.groupId = groupId;
		this.title = title;
		this.content = content;
		this.author = author;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.remark = remark;
	}

	/**
	 * Leaves every object field null and sortOrder at 0, so the record can be filled through the
	 * setters.
	 */
	public ImageRecord() {
	}

	public Long getRecordId() {
		return this.recordId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getUpdatedAt() {
		return this.updatedAt;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthor() {
		return this.author;
	}

	public Long getGroupId() {
		return this.groupId;
	}

	public void setRecordId(Long recordId) {
		this.recordId = recordId;
	}

	public String getContent() {
		return this.content;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getCreatedAt() {
		return this.createdAt;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}
}
