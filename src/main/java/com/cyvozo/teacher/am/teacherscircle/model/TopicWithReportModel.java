/*
 * Pairs a ZmCircleTopicModel with a list of ReportModel entries so both can travel as one
 * Serializable object. The constructor stores both references exactly as given, with no copying
 * and no null checks, and the setters replace them the same way.
 */
package com.cyvozo.teacher.am.teacherscircle.model;

import java.io.Serializable;
import java.util.List;

public class TopicWithReportModel implements Serializable {
    private ZmCircleTopicModel zmCircleTopicModel;
    private List<ReportModel> reportModels;

    public TopicWithReportModel(ZmCircleTopicModel zmCircleTopicModel, List<ReportModel> reportModels) {
        this.zmCircleTopicModel = zmCircleTopicModel;
        this.reportModels = reportModels;
    }

    public List<ReportModel> getReportModels() {
        return reportModels;
    }

    public ZmCircleTopicModel getZmCircleTopicModel() {
        return zmCircleTopicModel;
    }

    public void setReportModels(List<ReportModel> reportModels) {
        this.reportModels = reportModels;
    }

    public void setZmCircleTopicModel(ZmCircleTopicModel zmCircleTopicModel) {
        this.zmCircleTopicModel = zmCircleTopicModel;
    }

    @Override
    public String toString() {
        return "TopicWithReportModel{" +
                "zmCircleTopicModel=" + zmCircleTopicModel +
                ", reportModels=" + reportModels +
                '}';
    }
}
