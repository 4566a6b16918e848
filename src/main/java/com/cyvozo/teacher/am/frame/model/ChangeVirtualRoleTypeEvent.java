/*
 * Wraps a VirtualRoleTypeModel in one event object; the model is set at construction and can be
 * replaced through setModel.
 */
package com.cyvozo.teacher.am.frame.model;

public class ChangeVirtualRoleTypeEvent {
    VirtualRoleTypeModel model;

    public ChangeVirtualRoleTypeEvent(VirtualRoleTypeModel model) {
        this.model = model;
    }

    public VirtualRoleTypeModel getModel() {
        return model;
    }

    public void setModel(VirtualRoleTypeModel model) {
        this.model = model;
    }
}
