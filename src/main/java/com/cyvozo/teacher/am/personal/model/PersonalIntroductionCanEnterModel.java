/*
 * Carries two boolean flags: whether teaching age must be filled in, and whether editing may be
 * entered. Both read false until a setter sets them.
 */
package com.cyvozo.teacher.am.personal.model;

import java.io.Serializable;

public class PersonalIntroductionCanEnterModel implements Serializable {
	// 是否需要填写教龄
	private boolean shouldFillTeachingAge;
	// 是否可进入编辑
	private boolean canEnter;

	public boolean isCanEnter() {
		return canEnter;
	}

	public boolean isShouldFillTeachingAge() {
		return shouldFillTeachingAge;
	}

	public void setCanEnter(boolean canEnter) {
		this.canEnter = canEnter;
	}

	public void setShouldFillTeachingAge(boolean shouldFillTeachingAge) {
		this.shouldFillTeachingAge = shouldFillTeachingAge;
	}
}
