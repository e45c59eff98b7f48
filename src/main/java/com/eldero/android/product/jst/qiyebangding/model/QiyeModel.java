/*
 * Builds GET requests for the enterprise binding and authorization endpoints. Each method calls
 * HttpUtils.get with an endpoint, chains addParam once per value, and returns the resulting
 * GetRequest. Some methods pass a full address and others a relative path.
 */
package com.eldero.android.product.jst.qiyebangding.model;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;

public class QiyeModel {

    /**
     * 获取用户绑定企业
     *
     * @param uUid   用户uuid
     *
     */
    public GetRequest requestqygl(String uUid, String token) {
        // The token travels as a plain query parameter next to uuid.
        return HttpUtils.get("https://gov-app.example/jmportal/interfaces/findAppAllCorporationByTokenAndUuid.do")
                .addParam("uuid", uUid)
                .addParam("token", token)
                ;
    }

    /**
     * 进入管理获取权限用户绑定的企业
     *
     * @param corid  用户corid
     *
     */
    public GetRequest requestqyjbxx(String uUid, String corid) {
        return HttpUtils.get("https://gov-app.example/jmportal/interfaces/corInformationDetailQuery.do")
                .addParam("uuid", uUid)
                .addParam("corId", corid)
                ;
    }
    public GetRequest requestqyjbxx2(String corid) {
        // The corid argument is sent under the key "uuid", not "corId".
        return HttpUtils.get("interfaces/corInformationQuery.do")
                .addParam("uuid", corid)
                ;
    }
    /**
     * @param role             角色
     * @param corName          企业名称
     * @param corType          企业类别
     * @param corCodeType      证件类型
     * @param creditCode       统一信用代码或者注册登记号
     * @param corRealName      经办人姓名
     * @param cardType         证件类型（经办人的）
     * @param corCardId        证件编号（经办人的）
     * @param timeRight        授权有效期
     */
    public GetRequest submitqyfr(String role, String corName,
                                 String corType,String corCodeType, String creditCode,
                                 String corRealName,String cardType, String corCardId,String timeRight, String uuid) {
        // Adds one parameter per argument, ten in all, each under the argument's own name; the
        // chaining order differs from the argument order.
        return HttpUtils.get("interfaces/corappleForAgent.do")
                .addParam("role", role)
                .addParam("corName", corName)
                .addParam("creditCode", creditCode)
                .addParam("corCodeType", corCodeType)
                .addParam("corType", corType)
                .addParam("corRealName", corRealName)
                .addParam("corCardId", corCardId)
                .addParam("timeRight", timeRight)
                .addParam("cardType", cardType)
                .addParam("uuid", uuid)
                ;
    }

    /**
     * 取消绑定企业
     *
     * @param corid  用户corid
     *
     */
    public GetRequest deletebangding(String uuid, String corid) {
        // Same endpoint name and the same two keys as deletesqgl, but given as a relative path.
        return HttpUtils.get("interfaces/removeBinding.do")
                .addParam("uuid", uuid)
                .addParam("corId", corid)
                ;
    }
    /**
     * 设置默认主体
     * @param  uuid  用户标识 corId 企业标识
     *
     */
    public GetRequest setmoren(String uuid, String corid) {
        return HttpUtils.get("https://gov-app.example/jmportal/interfaces/setdefaultCor.do")
                .addParam("uuid", uuid)
                .addParam("corId", corid)
                ;
    }

    /**
     *
     * @param  uuid  标识
     * @param corid  用户corid
     *
     */
    public GetRequest requestsqgl(String userId, String corid, String uuid) {
        // Sends corId and then uuid.
        return HttpUtils.get("https://gov-app.example/jmportal/interfaces/authorizationUserList.do")
                .addParam("corId", corid)
                .addParam("uuid", uuid)
                ;
    }
    /**
     * 删除授权用户
     * @param  uuid  授权用户标识  corId 企业corid
     *
     */
    public GetRequest deletesqgl(String uuid, String corid) {
        // Same endpoint name and keys as deletebangding, but given as a full address.
        return HttpUtils.get("https://gov-app.example/jmportal/interfaces/removeBinding.do")
                .addParam("uuid", uuid)
                .addParam("corId", corid)
                ;
    }

    /**
     * 添加授权用户
     *
     */
    public GetRequest addUser(String corid, String sqrole, String sqname,String sqcode, String timeRight, String uuid) {
        // Keys differ from the argument names: sqrole goes as "role", sqname as "name", sqcode as
        // "cardId" and timeRight as "timeNum".
        return HttpUtils.get("https://gov-app.example/jmportal/interfaces/addAuthorizationUser.do")
                .addParam("corId", corid)
                .addParam("role", sqrole)
                .addParam("name", sqname)
                .addParam("cardId", sqcode)
                .addParam("timeNum", timeRight)
                .addParam("uuid", uuid)
                ;
    }
}
