/*
 * On success, stores the response value as the settings of the team named in the original request.
 * It then applies that request's field type and value to the cache. notifyResult runs for success
 * and failure with a null payload.
 */
package com.netease.nimlib;

import com.netease.nimlib.ProtocolHandler;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.TeamSettingPacket;
import com.netease.nimlib.team.TeamCache;
import com.netease.nimlib.team.TeamDao;
import com.netease.nimlib.NameValueFlagRequest;

/**
 * 对群操作后的应答处理
 */
public final class TeamOperationHandler extends ProtocolHandler {

    @Override
    public void onResponse(BaseResponse2 response) {
        if (response.isSuccess()) {
            NameValueFlagRequest request = (NameValueFlagRequest) getRequest(response);
            TeamDao.updateTeamSettings(request.getTeamId(), ((TeamSettingPacket) response).getValue());
            TeamCache.applyTeamSettings(request.getTeamId(), request.getFieldType(), request.getFieldValue());
        }

        notifyResult(response, null);
    }
}
