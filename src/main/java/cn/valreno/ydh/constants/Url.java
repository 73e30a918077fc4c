/*
 * Builds every server endpoint address by appending a fixed path to one base prefix, so all
 * endpoints listed here share a single server root that can be swapped at launch.
 */
package cn.valreno.ydh.constants;

/**
 * All members are static final strings, read directly, for example as Url.LOGIN.
 */
public class Url{

	/**
	 * Read once when the class initializes: the system property ydh.api_header wins, otherwise the
	 * built-in default is used. Every constant below is concatenated from this value at that same
	 * moment, so setting the property after Url is first touched changes nothing. The prefix
	 * should carry no trailing slash, because each path already begins with one.
	 */
	public static final String API_HEADER = System.getProperty("ydh.api_header", "http://"+"203.0.113.10/appserver");

	/**
	 * 升级
	 */
	public static final String VERSION_UPDATE = API_HEADER + "/api/version";
	/**
	 * 登录
	 */
	public static final String LOGIN = API_HEADER + "/api/userlogin";
	/**
	 * 采购单购物车明细
	 */
	public static final String CART = API_HEADER + "/api/purchase/cart";
	/**
	 * 判断采购单是否重复
	 */
	public static final String INSEART_CART = API_HEADER + "/api/purchase/insertCart";
	/**
	 * 修改购物车
	 */
	public static final String UPDATE_CART = API_HEADER + "/api/purchase/updateCart";
	/**
	 * 批量插入购物车
	 */
	public static final String BATCH_CART = API_HEADER + "/api/purchase/batchInsertCart";
	/**
	 * 删除购物车清单
	 */
	public static final String DELETE_CART = API_HEADER + "/api/purchase/deleteCart";
	/**
	 * 移除购物车中某一个商品
	 */
	public static final String DELATE_SINGLE_CART = API_HEADER + "/api/purchase/deleteCartSingle";
	/**
	 * 导入商品
	 */
	public static final String IMPORT_MEDIC = API_HEADER + "/api/purchase/importMedicInfo";
	/**
	 * 提交购物车
	 */
	public static final String SUBMIT_CART = API_HEADER + "/api/purchase/submit";
	/**
	 * 品牌预览
	 */
	public static final String GET_BRAND = API_HEADER + "/api/purchase/brand";
	/**
	 * 查询订单列表
	 */
	public static final String QUERY_ORDER = API_HEADER + "/api/purchase/queryOrder";
	/**
	 * 查询订单详情
	 */
	public static final String ORDER_DETAIL = API_HEADER + "/api/purchase/queryOrderItem";
	/**
	 * 销售排行榜
	 */
	public static final String SALE_RANK = API_HEADER + "/api/query/saleRank";
	/**
	 * 购买计划
	 */
	public static final String PLAN  = API_HEADER + "/api/purchase/plan";
	/**
	 * 当前销售金额
	 */
	public static final String CURRENT_SALE = API_HEADER + "/api/query/currentSale";
	/**
	 * 近效期商品
	 */
	public static final String VALIDDATE_MED = API_HEADER + "/api/query/storageNearLimitationPeriod";
	/**
	 * 库存报警
	 */
	public static final String SOTRAGE_ALARM = API_HEADER + "/api/query/storageAlarm";
	/**
	 * 证照效期报警
	 */
	public static final String LICENSE_ALARM = API_HEADER + "/api/query/licenseAlarm";
	/**
	 * 用户签到/签退记录查询
	 */
	public static final String CHECK_RECORD = API_HEADER + "/api/query/userCheckInRecord";
	/**
	 * 查询公告所有标题信息或详细通知公告信息
	 */
	public static final String QUERY_MESSAGE = API_HEADER + "/api/bulletin/find";
	/**
	 * 查询是否有公告
	 */
	public static final String GET_UNREAD_COUNT = API_HEADER + "/api/bulletin/countNew";
	/**
	 * 信息列表
	 */
	public static final String MESSAGE_LIST = API_HEADER + "/api/bulletin/query";
	/**
	 * 更新公告为已读
	 */
	public static final String UPDATE_MESSAGE_STATE = API_HEADER + "/api/bulletin/updateNew";
}
