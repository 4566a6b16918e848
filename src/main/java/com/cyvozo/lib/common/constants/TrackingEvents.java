/*
 * Defines the string ids the app reports for analytics events. Every field is an implicitly public
 * static final String initialized from a literal, so each is a compile-time constant inlined into
 * the classes that use it, and a changed value only reaches callers that are recompiled. The
 * digit-prefixed ids follow the {event_no}_{event_menu_path} form noted in the interface: a
 * leading digit, then underscore-separated segments, where a deeper action normally extends its
 * parent's value by one segment. Field order carries no meaning, and related families are
 * interleaved line by line.
 */
package com.cyvozo.lib.common.constants;

/**
 * 事件统计
 */
public interface TrackingEvents {

    /** {event_no}_{event_menu_path}
     *
     */

    /* 圈子页面 */

    //账号登录
    String zhanghaoDenglv = "zhanghao_denglv";

    //全部
    String circleQuanbu = "zhangmenquan_quanbu";
    //我的推荐
    String wodeWodetuijian = "wode_wodetuijian";
    //今日热贴
    String circleJinriretie = "zhangmenquan_jinriretie";
    //积分商城
    String wodeJifenshangcheng = "wode_jifenshangcheng";
    //教学小站
    String circleJiaoxuexiangzhang = "zhangmenquan_jiaoxuexiangzhang";
    //积分商城->地址管理->我的订单
    String wodeJifenshangchengDizhiguanliWodedingdan = "wode_jifenshangcheng_dizhiguanli_wodedingdan";
    //活动
    String circleHuodong = "zhangmenquan_zhangmenhuodong";
    //积分商城->地址管理->新增
    String wodeJifenshangchengDizhiguanliXinzeng = "wode_jifenshangcheng_dizhiguanli_xinzeng";
    //精英养成
    String circleJingyingyangcheng = "zhangmenquan_jingyingyangcheng";
    //积分商城->积分细则->积分规则
    String wodeJifenshangchengJifenxizeJifenguize = "wode_jifenshangcheng_jifenxize_jifenguize";
    //问答专区
    String circleWendazhuanqu = "zhangmenquan_wendazhuanqu";
    //积分商城->积分细则->积分记录
    String wodeJifenshangchengJifenxizeJifenjilu = "wode_jifenshangcheng_jifenxize_jifenjilu";
    //校园风采
    String circleXiaoyuanfengcai = "zhangmenquan_xiaoyuanfengcai";
    //设置->消息设置->关闭社区消息
    String wodeShezhiXiaoxishezhiGuanbishequxiaoxi = "wode_shezhi_xiaoxishezhi_guanbishequxiaoxi";
    //情感天地
    String circleQinggantiandi = "zhangmenquan_qinggantiandi";
    //设置->消息设置->开启社区消息
    String wodeShezhiXiaoxishezhiKaiqishequxiaoxi = "wode_shezhi_xiaoxishezhi_kaiqishequxiaoxi";
    //社区打卡
    String circleShequdaka = "zhangmenquan_shequdaka";
    //设置->消息设置->关闭课程提醒消息
    String wodeShezhiXiaoxishezhiGuanbikechengtixingxiaoxi = "wode_shezhi_xiaoxishezhi_guanbikechengtixingxiaoxi";
    //本校话题
    String circleBenxiaohuati = "zhangmenquan_benxiaohuati";
    //设置->消息设置->开启课程提醒消息
    String wodeShezhiXiaoxishezhiKaiqikechengtixingxiaoxi = "wode_shezhi_xiaoxishezhi_kaiqikechengtixingxiaoxi";
    //同省话题
    String circleTongshenghuati = "zhangmenquan_tongshenghuati";
    //设置->地址管理->新增
    String wodeShezhiDizhiguanliXinzeng = "wode_shezhi_dizhiguanli_xinzeng";
    //百科
    String circleBaike = "zhangmenquan_zhangmenbaike";
    //设置->退出登录
    String wodeShezhiTuichudenglu = "wode_shezhi_tuichudenglu";
    //我的关注
    String circleWodeguanzhu = "zhangmenquan_wodeguanzhu";
    //设置->修改密码
    String wodeShezhiXiugaimima = "wode_shezhi_xiugaimima";
    //不看他的动态
    String circleBukantadedongtai = "zhangmenquan_bukantadedongtai";
    //设置->不看他的动态
    String wodeShezhiBukantadedongtai = "wode_shezhi_bukantadedongtai";
    //取消不看他的动态
    String circleBukantadedongtaiUn = "zhangmenquan_bukantadedongtai_un";

    //智能排课
    String shouyeZhinengpaike = "shouye_zhinengpaike";
    //举报帖子
    String circleJubaohauti = "zhangmenquan_jubaohauti";
    //消息中心->换课消息->同意
    String shouyeXiaoxizhongxinHuankexiaoxiTongyi = "shouye_xiaoxizhongxin_huankexiaoxi_tongyi";
    //隐藏此条动态
    String circleYincangcitiaodongtai = "zhangmenquan_yincangcitiaodongtai";
    //消息中心->换课消息->拒绝
    String shouyeXiaoxizhongxinHuankexiaoxiJujue = "shouye_xiaoxizhongxin_huankexiaoxi_jujue";
    //发布帖子->添加图片
    String circleFabuhautiTianjiatupian = "zhangmenquan_fabuhauti_tianjiatupian";
    //课时榜
    String shouyePaihangbangKeshibang = "shouye_paihangbang_keshibang";
    //发布帖子->存为草稿
    String circleFabuhautiCunweicaogao = "zhangmenquan_fabuhauti_cunweicaogao";
    //课时榜->历史排行
    String shouyePaihangbangKeshibangLishipaihang = "shouye_paihangbang_keshibang_lishipaihang";
    //社区主页->发布帖子->重新发布
    String shequzhuyeFabuhautiCunweicaogaoChongxinfabu = "shequzhuye_fabuhauti_cunweicaogao_chongxinfabu";
    //圈子->社区消息
    String circleShequxiaoxi = "zhangmenquan_shequxiaoxi";
    //课时榜->排行规则
    String shouyePaihangbangKeshibangPaihangguize = "shouye_paihangbang_keshibang_paihangguize";
    //社区消息->通知消息
    String circleShequxiaoxiTongzhixiaoxi = "zhangmenquan_shequxiaoxi_tongzhixiaoxi";
    //课时榜->今日
    String shouyePaihangbangKeshibangJinri = "shouye_paihangbang_keshibang_jinri";
    //社区消息->评论
    String circleShequxiaoxiPinglun = "zhangmenquan_shequxiaoxi_pinglun";
    //课时榜->本月
    String shouyePaihangbangKeshibangBenyue = "shouye_paihangbang_keshibang_benyue";
    //帖子详情页->点赞
    String circleHautixiangqingDianzan = "zhangmenquan_hautixiangqing_dianzan";
    //课时榜->累计
    String shouyePaihangbangKeshibangLeiji = "shouye_paihangbang_keshibang_leiji";
    //帖子详情页->取消点赞
    String circleHautixiangqingDianzanUn = "zhangmenquan_hautixiangqing_dianzan_un";
    //进步率榜
    String shouyePaihangbangJinbulvbang = "shouye_paihangbang_jinbulvbang";
    //帖子详情页->评论->点赞
    String circleHautixiangqingPinglunDianzan = "zhangmenquan_hautixiangqing_pinglun_dianzan";
    //进步率榜->添加试卷
    String shouyePaihangbangJinbulvbangTianjiashijuan = "shouye_paihangbang_jinbulvbang_tianjiashijuan";
    //帖子详情页->评论->取消点赞
    String circleHautixiangqingPinglunDianzanUn = "zhangmenquan_hautixiangqing_pinglun_dianzan_un";
    //进步率榜->学校排行
    String shouyePaihangbangJinbulvbangXuexipaihang = "shouye_paihangbang_jinbulvbang_xuexipaihang";
    //帖子详情页->点击收藏
    String circleHautixiangqingDainjishoucang = "zhangmenquan_hautixiangqing_dainjishoucang";
    //进步率榜->校内排行
    String shouyePaihangbangJinbulvbangXiaoneipaihang = "shouye_paihangbang_jinbulvbang_xiaoneipaihang";
    //帖子详情页->取消收藏
    String circleHautixiangqingDainjishoucangUn = "zhangmenquan_hautixiangqing_dainjishoucang_un";
    //进步率榜->排行规则
    String shouyePaihangbangJinbulvbangPaihangguize = "shouye_paihangbang_jinbulvbang_paihangguize";
    //代学生时长榜
    String shouyePaihangbangDaixueshengshichangbang = "shouye_paihangbang_daixueshengshichangbang";
    //圈子->点赞话题
    String circleDianzanhuati = "zhangmenquan_dianzanhuati";
    //代学生时长榜->学校排行
    String shouyePaihangbangDaixueshengshichangbangXuexiaopaihang = "shouye_paihangbang_daixueshengshichangbang_xuexiaopaihang";
    //点赞话题->取消点赞
    String circleDianzanhuatiUn = "zhangmenquan_dianzanhuati_un";
    //代学生时长榜->校内排行
    String shouyePaihangbangDaixueshengshichangbangXaioneipaihang = "shouye_paihangbang_daixueshengshichangbang_xaioneipaihang";
    //帖子详情页->分享->微信好友
    String circleHautixiangqingFenxiangweixinhaoyou = "zhangmenquan_hautixiangqing_fenxiangweixinhaoyou";
    //代学生时长榜->排行规则
    String shouyePaihangbangDaixueshengshichangbangPaihangguize = "shouye_paihangbang_daixueshengshichangbang_paihangguize";
    //帖子详情页->分享->微信朋友圈
    String circleHautixiangqingFenxiangweixinpengyouquan = "zhangmenquan_hautixiangqing_fenxiangweixinpengyouquan";
    //设置->消息设置->关闭社区消息
    String wodeShezhiShequxiaoxiGuanbi = "wode_shezhi_shequxiaoxi_guanbi";
    //帖子详情页->关注
    String circleHautixiangqingGuanzhu = "zhangmenquan_hautixiangqing_guanzhu";
    //设置->消息设置->开启社区消息
    String wodeShezhiShequxiaoxiKaiqi = "wode_shezhi_shequxiaoxi_kaiqi";
    //点击头像 个人主页
    String circleDianjitouxiangGerenzhuye = "zhangmenquan_dianjitouxiang_gerenzhuye";

    //搜索全部
    String circleSousuoquanbu = "zhangmenquan_sousuoquanbu";
    //搜索老师
    String circleSousuolaoshi = "zhangmenquan_sousuolaoshi";
    //搜索老师->关注
    String circleSousuolaoshiGuanzhu = "zhangmenquan_sousuolaoshi_guanzhu";
    //搜索话题
    String circleSousuohauti = "zhangmenquan_sousuohauti";

    //我的设置
    String wodeShezhi = "wode_shezhi";
    //我的合作协议
    String wodeHezuoxieyi = "wode_hezuoxieyi";
    //我的薪资
    String wodeXinzi = "wode_xinzi";
    //我的战绩
    String wodeZhanji = "wode_zhanji";
    //社区主页界面
    String wodeShequzhuye = "wode_shequzhuye";
    //签到成功
    String wodeShequzhuyeQiandao = "wode_shequzhuye_qiandao";
    //发话题成功
    String wodeShequzhuyeHauti = "wode_shequzhuye_hauti";
    //关注
    String wodeShequzhuyeGuanzhu = "wode_shequzhuye_guanzhu";
    //粉丝
    String wodeShequzhuyeFensi = "wode_shequzhuye_fensi";
    //收藏
    String wodeShequzhuyeShoucang = "wode_shequzhuye_shoucang";
    //我的->任务中心
    String wodeRenwuzhongxin = "wode_renwuzhongxin";
    //我的勋章
    String wodeWodexunzhang = "wode_wodexunzhang";
    //推荐有奖
    String wodeTuijianyoujiang = "wode_tuijianyoujiang";
    //置顶板块
    String circleZhidingbankuai = "zhangmenquan_zhidingbankuai";
    //精华板块
    String circleJinghuabankuai = "zhangmenquan_jinghuabankuai";

    //老师端首页课堂学情页面作业中心列表Tab
    String shouyeXueshengXueqingZuoyezhongxin = "shouye_xuesheng_xueqing_zuoyezhongxin";
    //老师端首页课堂学情页面评价中心列表Tab
    String shouyeXueshengXueqingPingjiazhongxin = "shouye_xuesheng_xueqing_pingjiazhongxin";

    //首页->课堂学情->评价中心->老师总结未总结
    String pingjiazhongxinLaoshizongjieWeizongjie = "pingjiazhongxin_laoshizongjie_weizongjie";
    //首页->课堂学情->评价中心->老师总结未总结Tab->填写总结
    String pingjiazhongxinLaoshizongjieWeizongjieTianxiezongjie = "pingjiazhongxin_laoshizongjie_weizongjie_tianxiezongjie";
    //首页->课堂学情->评价中心->老师总结未总结Tab->已总结
    String pingjiazhongxinLaoshizongjieYizongjie = "pingjiazhongxin_laoshizongjie_yizongjie";
    //老师端首页课堂学情页面评价中心列表 老师总结->已总结tab->查看报告
    String pingjiazhongxinLaoshizongjieYizongjieChakanbaogao = "pingjiazhongxin_laoshizongjie_yizongjie_chakanbaogao";
    //老师端首页课堂学情页面评价中心列表 学生评价->未评价tab
    String pingjiazhongxinXueshengpingjiaWeipingjia = "pingjiazhongxin_xueshengpingjia_weipingjia";
    //老师端首页课堂学情页面评价中心列表 学生评价->已评价tab
    String pingjiazhongxinXueshengpingjiaYipingjia = "pingjiazhongxin_xueshengpingjia_yipingjia";
    //点击查看报告
    String pingjiazhongxinXueshengpingjiaYipingjiaChakanbaogao = "pingjiazhongxin_xueshengpingjia_yipingjia_chakanbaogao";
    //老师端首页课堂学情页面课程详情页 备课
    String xueshengxueqingXueqingxiangqingyeBeike = "xueshengxueqing_xueqingxiangqingye_beike";
    //老师端首页课堂学情页面课程详情页 批改作业
    String xueshengxueqingXueqingxiangqingyePigaizuoye = "xueshengxueqing_xueqingxiangqingye_pigaizuoye";
    //老师端首页课堂学情页面课程详情页 催作业
    String xueshengxueqingXueqingxiangqingyeCuizuoye = "xueshengxueqing_xueqingxiangqingye_cuizuoye";
    //老师端首页课堂学情页面课程详情页 填写课堂总结->提交
    String xueshengxueqingXueqingxiangqingyeTianxieketangzongjie = "xueshengxueqing_xueqingxiangqingye_tianxieketangzongjie";
    //老师端首页课堂学情页面课程详情页 查看作业
    String xueshengxueqingXueqingxiangqingyeChakanzuoye = "xueshengxueqing_xueqingxiangqingye_chakanzuoye";

    //首页->轻松开课->开课->手动添加知识点
    String shouyeQingsongkaikeKaikeShoudongtianjiazhishidian = "shouye_qingsongkaike_kaike_shoudongtianjiazhishidian";
    //首页->消息->查看公告
    String shouyeXiaoxiChakangonggao = "shouye_xiaoxi_chakangonggao";
    //首页->消息->快递消息->查看详情
    String shouyeXiaoxiKuaidixiaoxiChakanxiangqing = "shouye_xiaoxi_kuaidixiaoxi_chakanxiangqing";
    //首页 消息->课程提醒消息->去备课
    String shouyeXiaoxiKechengtixingxiaoxiQubeike = "shouye_xiaoxi_kechengtixingxiaoxi_qubeike";

    //首页->教学助手->教学资料
    String shouyeJiaoxueZiliao = "shouye_jiaoxue_ziliao";
    //首页->课程日历
    String shouyeKechengRili = "shouye_kecheng_rili";
    //首页 空闲时间
    String shouyeKongxianshijian = "shouye_kongxianshijian";
    //课程日历列表，切换到课程日历课程列表页
    String kechengRiliWodeKecheng = "kecheng_rili_wode_kecheng";

    //老师端学生学情中我的学生成绩分析
    String xueshengXueqingWodexueshengChengjifenxi = "xuesheng_xueqing_wodexuesheng_chengjifenxi";

    //首页->消息->通知
    String shouyeXiaoxiTongzhi = "shouye_xiaoxi_tongzhi";
    //首页->教学助手->我的课件
    String shouyeJiaoxueZiliaoWodekejian = "shouye_jiaoxue_ziliao_wodekejian";
    //首页->教学助手->课件库
    String shouyeJiaoxueZiliaoKejianku = "shouye_jiaoxue_ziliao_kejianku";
    //首页->教学助手->立即邀请
    String shouyeLijiYaoqing = "shouye_liji_yaoqing";
    //首页--> 任务中心
    String shouyeRenwuzhongxin = "shouye_renwuzhongxin";
    //首页-->任务中心-->签到
    String shouyeRenwuzhongxinQiandao = "shouye_renwuzhongxin_qiandao";
    //首页-->任务中心-->发话题
    String shouyeRenwuzhongxinFahuati = "shouye_renwuzhongxin_fahuati";
    //首页-->任务中心-->评论话题
    String shouyeRenwuzhongxinPinglunhuati = "shouye_renwuzhongxin_pinglunhuati";
    //首页-->任务中心-->分享话题
    String shouyeRenwuzhongxinFengxianghuati = "shouye_renwuzhongxin_fengxianghuati";
    //首页-->任务中心-->关注老师
    String shouyeRenwuzhongxinGuanzhulaoshi = "shouye_renwuzhongxin_guanzhulaoshi";
    //1_市场
    String shichang1 = "1_shichang";
    //2_市场
    String shichang2 = "2_shichang";
    //3_市场
    String shichang3 = "3_shichang";
    //4_市场
    String shichang4 = "4_shichang";
    /**一级页面名称**/
    String appHome = "app_home";
    /**圈子(二级页面)名称**/
    String circle = "zmq";
    //我的（三级页面）名称
    String my = "my";
    //教学专区名称
    String academy = "academy";
    //视频标签
    String videoLabel = "videoLabel";

    /**
     * These values are Chinese text labels rather than digit-prefixed ids, so they fall outside
     * the {event_no}_{event_menu_path} form and are matched only by their exact characters.
     */
    String onboardingTraining = "入职培训";
    String teachingSkills = "教学技能";
    String goodLessonDemo = "好课示范";
    String basicInterview = "基础必学面试";
    String sprintCourseInterview = "冲刺课程面试";
    String specialImprovementInterview = "专项提升面试";
    /**
     * The two WrittenExam labels reuse the same leading text as the matching Interview labels
     * above them and differ only in the final two characters.
     */
    String sprintCourseWrittenExam = "冲刺课程笔试";
    String specialImprovementWrittenExam = "专项提升笔试";
    String teacherQualificationWrittenExamChapter = "教资笔试章节";

    /**
     * This id has neither a digit prefix nor an ev-style field name; its value is plain lowercase
     * with one underscore.
     */
    String coursecalendarMonth = "coursecalendar_month";
    /**
     * Root of one chain: 4_phb_czb extends it, and 4_phb_czb_jr, _bz, _by and _phgz each extend
     * that by one more segment, while 4_phb_hd branches from the root directly.
     */
    String ev4Phb = "4_phb";
    /**
     * The 2_fty family adds one segment per child: xyb, cg and fb.
     */
    String ev2Fty = "2_fty";
    /**
     * The value carries an hf segment the field name does not show; 2_pl_hf_cg extends it, while
     * 2_pl_dz and 2_pl_dz_qx further down share only the 2_pl prefix with it.
     */
    String ev2Pl = "2_pl_hf";
    /**
     * Two parallel branches sit under 1_jxzl_tk: direct children such as _sx, _sxxz, _zj_1 and
     * _zj_2, and the _wdtk branch, which repeats the same four endings one level deeper.
     */
    String ev1JxzlTk = "1_jxzl_tk";
    String ev4PhbCzb = "4_phb_czb";
    String ev2FtyXyb = "2_fty_xyb";
    String ev2PlCg = "2_pl_hf_cg";
    String ev4PhbCzbJr = "4_phb_czb_jr";
    String ev2FtyCg = "2_fty_cg";
    String ev1JxzlTkWdtk = "1_jxzl_tk_wdtk";
    String ev4PhbCzbBz = "4_phb_czb_bz";
    String ev2FtyFb = "2_fty_fb";
    String ev4PhbCzbBy = "4_phb_czb_by";
    /**
     * Here ht and xqy are joined without an underscore, whereas 2_ht_dianzan and its neighbours
     * put one after ht, so a prefix test on 2_ht_ does not match this id.
     */
    String ev2HtXqy = "2_htxqy";
    String ev1JxzlTkSx = "1_jxzl_tk_sx";
    String ev4PhbCzbPhgz = "4_phb_czb_phgz";
    String ev2HtDianzan = "2_ht_dianzan";
    String ev1JxzlTkSxxz = "1_jxzl_tk_sxxz";
    String ev4PhbHd = "4_phb_hd";
    /**
     * The _qx ending appends to the id it follows; the same pairing appears in 2_pl_dz_qx and
     * 1_xxlb_qbyd_qx.
     */
    String ev2HtDianzanQx = "2_ht_dianzan_qx";
    /**
     * The trailing 1 and 2 are separate segments in the value (zj_1, zj_2) even though the field
     * name fuses them as Zj1 and Zj2.
     */
    String ev1JxzlTkZj1 = "1_jxzl_tk_zj_1";
    /**
     * The value is a single segment after the digit; the Sp in the field name is not split off,
     * and the same holds for 4_bfztsp and 4_bfyxsp.
     */
    String ev4BfpxSp = "4_bfpxsp";
    String ev2HtPinglun = "2_ht_pinglun";
    String ev1JxzlTkZj2 = "1_jxzl_tk_zj_2";
    String ev4BfztSp = "4_bfztsp";
    String ev2HtPinglunCg = "2_ht_pinglun_cg";
    String ev1JxzlTkWdtkSx = "1_jxzl_tk_wdtk_sx";
    String ev4BfyxSp = "4_bfyxsp";
    /**
     * The 3_sz group has two children of the root, sqlz and cxlzsq, and 3_sz_sqlz_tjcg extends
     * sqlz.
     */
    String ev3SzSqlz = "3_sz_sqlz";
    String ev1JxzlTkWdtkSxxz = "1_jxzl_tk_wdtk_sxxz";
    String ev4SyJxxx = "4_sy_jxxx";
    String ev3SzCxlzsq = "3_sz_cxlzsq";
    String ev1JxzlTkWdtkZj1 = "1_jxzl_tk_wdtk_zj_1";
    String ev4SyJxxxGb = "4_sy_jxxx_gb";
    String ev3SzSqlzTjcg = "3_sz_sqlz_tjcg";
    String ev1JxzlTkWdtkZj2 = "1_jxzl_tk_wdtk_zj_2";
    /**
     * The value is one lowercase segment, not split where the field name capitalizes Y;
     * 4_ztpxxzy_xzzt extends this exact string.
     */
    String ev4ZtpxxzY = "4_ztpxxzy";
    /**
     * 1_xxlb_qbyd has two children, _qd and _qx, declared a few lines below.
     */
    String ev1XxlbQbyd = "1_xxlb_qbyd";
    String ev1JxzlTkZjtmlb = "1_jxzl_tk_zjtmlb";
    String ev4ZtpxxzyXzzt = "4_ztpxxzy_xzzt";
    String ev1XxlbQbydQd = "1_xxlb_qbyd_qd";
    /**
     * The dk ending occurs under two different parents here, 4_cgdt and 4_rwzx, so the full value,
     * not the last segment, tells them apart.
     */
    String ev4CgdtDk = "4_cgdt_dk";
    String ev4RwzxDk = "4_rwzx_dk";
    String ev1XxlbQbydQx = "1_xxlb_qbyd_qx";
    /**
     * 4_rwzx is shared by dk, qdt, qpx and qdcg; there is no bare 4_rwzx id itself.
     */
    String ev4RwzxQdt = "4_rwzx_qdt";
    /**
     * djkj ends ids under both kjk and wdkj, which differ only in the middle segment.
     */
    String ev1JxzlKjkDjkj = "1_jxzl_kjk_djkj";
    String ev4RwzxQpx = "4_rwzx_qpx";
    String ev1JxzlWdkjDjkj = "1_jxzl_wdkj_djkj";
    String ev4RwzxQdcg = "4_rwzx_qdcg";
    /**
     * 1_jxzl_ckkj and 1_jxzl_cxkj_jrwdkj sit directly under 1_jxzl, beside the tk, kjk and wdkj
     * branches.
     */
    String ev1JxzlCkkj = "1_jxzl_ckkj";
    String ev1JxzlCxkjJrwdkj = "1_jxzl_cxkj_jrwdkj";
    /**
     * The 1_znpk_lb ids start here with dk; the others (sx, dj, jz, xlsx, qdjk, msq) and the _qd
     * extensions of qdjk and msq are spread among the unrelated 3_kfyfk and 4_splb ids that
     * follow, and no bare 1_znpk_lb id exists.
     */
    String ev1ZnpkLbDk = "1_znpk_lb_dk";

    String ev1ZnpkLbSx = "1_znpk_lb_sx";
    /**
     * Like 4_ztpxxzy, the field name splits off a K the value does not; 3_kfyfk is one segment,
     * extended by zxkf, yjfk, wyts and djcjwt.
     */
    String ev3KfyfK = "3_kfyfk";
    String ev1ZnpkLbDj = "1_znpk_lb_dj";
    String ev3KfyfkZxkf = "3_kfyfk_zxkf";

    String ev1ZnpkLbJz = "1_znpk_lb_jz";
    String ev3KfyfkYjfk = "3_kfyfk_yjfk";

    String ev1ZnpkLbXlsx = "1_znpk_lb_xlsx";
    String ev3KfyfkWyts = "3_kfyfk_wyts";

    String ev1ZnpkLbQdjk = "1_znpk_lb_qdjk";
    String ev3KfyfkDjcjwt = "3_kfyfk_djcjwt";

    /**
     * 4_splb is the parent of the 4_splb_* ids below, each one segment deeper.
     */
    String ev4Splb = "4_splb";
    /**
     * 1_kky has a direct child 1_kky_xxs and a deeper pair ending in _wc_qd and _wc_qx.
     */
    String ev1Kky = "1_kky";

    String ev1ZnpkLbMsq = "1_znpk_lb_msq";
    String ev4SplbBf = "4_splb_bf";

    String ev1KkyXxs = "1_kky_xxs";
    String ev1ZnpkLbQdjkQd = "1_znpk_lb_qdjk_qd";
    String ev4SplbZt = "4_splb_zt";

    String ev1KkyTxnryWcQd = "1_kky_txnry_wc_qd";
    String ev1ZnpkLbMsqQd = "1_znpk_lb_msq_qd";
    String ev4SplbDz = "4_splb_dz";

    String ev1KkyTxnryWcQx = "1_kky_txnry_wc_qx";
    /**
     * These 1_znpk_xq ids branch beside 1_znpk_lb rather than under it, so the two families share
     * only the znpk segment.
     */
    String ev1ZnpkXqQzQdjk = "1_znpk_xq_qz_qdjk";
    String ev4SplbXq = "4_splb_xq";

    /**
     * A standalone two-segment id; no other value here starts with 1_pjzx.
     */
    String ev1PjzxTxzjy = "1_pjzx_txzjy";
    String ev1ZnpkXqQzJjjk = "1_znpk_xq_qz_jjjk";
    String ev4SplbQp = "4_splb_qp";

    /**
     * Like the labels at the top of this block, this value is Chinese text; it and the two labels
     * below share the same text before the hyphen and differ after it.
     */
    String fillLessonSummaryClickSubmit = "填写课堂总结-点击提交";

    String ev1ZnpkXqQzJjjkQd = "1_znpk_xq_qz_jjjk_qd";
    String ev4SplbKj = "4_splb_kj";

    String selectLessonPerformance = "填写课堂总结-选择课堂表现";

    String ev1ZnpkXqJzMsq = "1_znpk_xq_jz_msq";
    String ev4SplbKt = "4_splb_kt";

    String selectWonderfulMoment = "填写课堂总结-选择精彩瞬间";

    String ev1ZnpkXqJzMsqQd = "1_znpk_xq_jz_msq_qd";
    String ev4SplbScgk = "4_splb_scgk";

    /**
     * A single segment after the digit, with no children in this interface.
     */
    String ev1Banner = "1_banner";

    String ev1ZnpkXqQzQdjkQd = "1_znpk_xq_qz_qdjk_qd";
    String ev4SplbHddb = "4_splb_hddb";
    /**
     * 1_kcrl has two children here, qhrq and zkyf.
     */
    String ev1KcrlQhrq = "1_kcrl_qhrq";

    String ev4SplbSljz = "4_splb_sljz";
    String ev1KcrlZkyf = "1_kcrl_zkyf";

    /**
     * 4_yxsplb values do not start with 4_splb, so a prefix test for the 4_splb family excludes
     * them.
     */
    String ev4YxsplbZsk = "4_yxsplb_zsk";
    String ev4YxsplbCpk = "4_yxsplb_cpk";
    /**
     * The field name omits the ht segment that the value has, placing this id in the 2_ht_ group
     * with 2_ht_shoucang rather than at the top level.
     */
    String ev2Zhuanfa = "2_ht_zhuanfa";

    String ev4YxsplbQb = "4_yxsplb_qb";
    /**
     * 2_guanzhu is a top-level id, distinct from 2_grzy_gz further down, which sits under 2_grzy.
     */
    String ev2Guanzhu = "2_guanzhu";

    String ev4YxsplbSx = "4_yxsplb_sx";
    String ev2HtShoucang = "2_ht_shoucang";

    /**
     * The only two-level 4_yxsplb id: 4_yxsplb_sx_qd adds _qd to 4_yxsplb_sx.
     */
    String ev4YxsplbSxQd = "4_yxsplb_sx_qd";
    String ev2Dianhtbq = "2_dianhtbq";

    /**
     * 4_bfxqy is the parent of the 4_bfxqy_* ids that follow, each one segment deeper.
     */
    String ev4Bfxqy = "4_bfxqy";
    String ev4BfxqyBfsp = "4_bfxqy_bfsp";
    /**
     * 2_grzy is the parent of the 2_grzy_* ids interleaved below; 2_bqzy beside it has no
     * children.
     */
    String ev2Grzy = "2_grzy";

    String ev4BfxqyBf = "4_bfxqy_bf";
    String ev2Bqzy = "2_bqzy";

    String ev4BfxqyZt = "4_bfxqy_zt";
    String ev2GrzySx = "2_grzy_sx";

    String ev4BfxqyDz = "4_bfxqy_dz";
    String ev2GrzyGz = "2_grzy_gz";

    String ev4BfxqyKj = "4_bfxqy_kj";
    String ev2GrzyGzrs = "2_grzy_gzrs";

    String ev4BfxqyKt = "4_bfxqy_kt";
    String ev2GrzyFsrs = "2_grzy_fsrs";

    String ev4BfxqyZkjs = "4_bfxqy_zkjs";
    String ev2GrzyHtl = "2_grzy_htl";

    String ev4BfxqyCktp = "4_bfxqy_cktp";
    String ev2GrzyFxl = "2_grzy_fxl";

    String ev4BfxqyDjsp = "4_bfxqy_djsp";
    String ev2GrzyPll = "2_grzy_pll";

    String ev4BfxqyHdsp = "4_bfxqy_hdsp";
    String ev2GrzyXz = "2_grzy_xz";


    /**
     * 2_pl_dz and 2_pl_dz_qx form a branch separate from 2_pl_hf, with the _qx id one segment
     * deeper.
     */
    String ev2PlDz = "2_pl_dz";
    String ev2PlDzQx = "2_pl_dz_qx";
    /**
     * 2_fatie stands alone at the top level, with no extending ids in this interface.
     */
    String ev2Fatie = "2_fatie";
}
