/*
 * Gives a three-page pager its fragments: page 0 lists knowledge points, page 1 holds the lesson's
 * coursewares, and page 2 holds its homework. getItem builds each page through the
 * FragmentManager's FragmentFactory and hands it one Bundle: lesson fields read from courseModel,
 * the two flags, an optional default knowledge point, and extras for that page. instantiateItem
 * records whichever fragment the pager actually uses, new or restored, so getFragments can reach
 * the live pages.
 */
package com.cyvozo.teacher.am.prepare_lesson.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homework.PreparesHomeworkListFragment;
import com.cyvozo.teacher.am.homework.model.HomeworkByLessonIdModel;
import com.cyvozo.teacher.am.knowledge.KnowledgeListFragment;
import com.cyvozo.teacher.am.prepare_lesson.PrepareCourseWareFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrepareLessonAdapter extends FragmentPagerAdapter {

    private Context context;

    /**
     * 课程数据
     */
    private CourseModel courseModel;

    private List<CourseWareModel> courseWares;

    private HomeworkByLessonIdModel homeworkModel;

    /**
     * Filled in instantiateItem rather than getItem, so it also holds fragments the pager finds
     * already attached; a slot stays null until its page is instantiated.
     */
    private Fragment[] fragments;

    private FragmentManager fragmentManager;

    private boolean ila;
    private boolean childFlag;

    public PrepareLessonAdapter(Context mContext, FragmentManager fm, CourseModel courseModel, List<CourseWareModel> courseWares, HomeworkByLessonIdModel homeworkModel, boolean ila, boolean childFlag) {
        super(fm);
        this.context = mContext;
        this.fragmentManager = fm;
        this.courseModel = courseModel;
        this.courseWares = courseWares;
        this.homeworkModel = homeworkModel;
        this.ila = ila;
        this.childFlag = childFlag;
        fragments = new Fragment[3];
    }

    public Fragment[] getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 2; then no arguments are set and null is
        // returned.
        Fragment fragment = null;
        Bundle args = new Bundle();

        args.putString("subject", courseModel.getStudentSubject());
        args.putString("grade", courseModel.getStudentGrade());
        args.putLong("lessonId",courseModel.getLessonId());
        args.putLong("lesStartTime", courseModel.getLesStartTimeStamp());
        args.putString("lesStartTimeStr", courseModel.getLessonStartTime());
        args.putInt("stuId", courseModel.getStuId());
        args.putBoolean("isIla", ila);
        args.putBoolean("isChildFlag",childFlag);

        //默认的知识点
        if (courseModel.getKnowledgepoint() != null && courseModel.getKnowledgepoint().size() > 0) {
            ArrayList<CourseSystemLevelTwo> selectedKnowledgePoints = new ArrayList<>();
            CourseSystemLevelTwo levelTwo = new CourseSystemLevelTwo();
            levelTwo.setKnowledgePointName(courseModel.getKnowledgepoint().get(0));
            levelTwo.setKnowledgePointId(courseModel.getKnowledgepointId());
            levelTwo.setIla(ila);
            levelTwo.setChildFlag(childFlag);
            selectedKnowledgePoints.add(levelTwo);
            args.putSerializable("selectKnowledgePoints", selectedKnowledgePoints);
        }

        switch (position) {
            case 0:
                fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), KnowledgeListFragment.class.getName());
                break;
            case 1:
                // The cast throws ClassCastException if the list's runtime class is not
                // Serializable; a null list passes the cast.
                args.putSerializable("selectedCourseWareList", (Serializable) courseWares);
                fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(),PrepareCourseWareFragment.class.getName());
                break;
            case 2:
                args.putSerializable("selectedHomework", homeworkModel);
                // A homework id of zero counts as no homework set, so 0 gives false and any other
                // id gives true.
                args.putBoolean("isSetHomework", courseModel.getHomeWorkId() != 0);
                args.putInt("stuUserId", courseModel.getStuUserId());
                fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), PreparesHomeworkListFragment.class.getName());
                break;
        }
        if (fragment != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter returns the fragment already attached under this page's tag when
        // there is one, and calls getItem only otherwise.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Guards the array against positions beyond its three slots.
        if (fragments != null && fragments.length > position) {
            fragments[position] = fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the length of the fragments array and the cases in getItem.
        return 3;
    }



    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each fragment's tag from this id, so a fixed id per position
        // lets a page be found and reused instead of being rebuilt.
        return position;
    }
}
