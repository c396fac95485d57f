/*
 * A mutable data holder for one payment request. It holds twenty-five String fields, each with a
 * get accessor and a setter named put, with no validation or conversion. Amounts, levels and ids
 * are all kept as strings. Most fields default to the empty string, but a few start with non-empty
 * defaults that a caller gets unless it overwrites them.
 */
package com.lanvadex.msdk.api.sdk;

public class PayInfomayi_ysdk {

	private String order ="";  		//订单
	private String gameid="";  		//游戏ID
	private String serverid="";   	//服务器ID
	private String money="";       	//价格
	private String account="";      //用户账号
	private String uid="";			//用户唯一的ID
	private String ip="";			//手机的IP
	private String bankCardType="";
	/**
	 * Defaults to "bank" rather than empty.
	 */
	private String payName="bank";

	/**
	 * channelid and areaid both default to "1".
	 */
	private String channelid ="1"; //渠道号

	private String areaid="1";

	private String token ="";
	private String pid ="";
	private String aid ="";

	/**
	 * Defaults to "1"; pdata below starts empty.
	 */
	private String adtype ="1";
	private String pdata = "";
	/**
	 * Level and role id default to "0", not empty, so an unset role still yields a numeric-looking
	 * string.
	 */
	private String rolelevel="0";  	//角色等级
	private String rolename = "";    //角色名称
	private String roleid = "0";      //角色ID

	private String goodid=""; 		//商品ID
	private String goodnum=""; 		//商品数量
	private String goodName="";	//商品名称
	private String serverName = "";//服务器名称
	private String pext = "";
	/**
	 * Defaults to "0".
	 */
	private String vip = "0";//游戏角色VIP等级
	public String getOrder() {
		// Every getter returns the stored reference as is. The initialisers mean an untouched
		// field gives its default string, never null.
		return order;
	}
	/**
	 * Setters store the argument without checks, so a null passed in is later returned by the
	 * getter.
	 */
	public void putOrder(String order) {
		this.order = order;
	}
	public String getGameid() {
		return gameid;
	}
	public void putGameid(String gameid) {
		this.gameid = gameid;
	}
	public String getServerid() {
		return serverid;
	}
	public void putServerid(String serverid) {
		this.serverid = serverid;
	}
	public String getMoney() {
		return money;
	}
	/**
	 * The price is stored as given, for example "1"; no number parsing happens here.
	 */
	public void putMoney(String money) {
		this.money = money;
	}
	public String getAccount() {
		return account;
	}
	public void putAccount(String account) {
		this.account = account;
	}
	public String getUid() {
		return uid;
	}
	public void putUid(String uid) {
		this.uid = uid;
	}
	public String getIp() {
		return ip;
	}
	public void putIp(String ip) {
		this.ip = ip;
	}
	public String getBankCardType() {
		return bankCardType;
	}
	public void putBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}
	public String getPayName() {
		return payName;
	}
	public void putPayName(String payName) {
		this.payName = payName;
	}

	public String getChannelid() {
		return channelid;
	}
	public void putChannelid(String channelid) {
		this.channelid = channelid;
	}
	public String getAreaid() {
		return areaid;
	}
	public void putAreaid(String areaid) {
		this.areaid = areaid;
	}
	public String getToken() {
		return token;
	}
	public void putToken(String token) {
		this.token = token;
	}


	public String getPdata() {
		return pdata;
	}
	public void putPdata(String pdata) {
		this.pdata = pdata;
	}
	public String getRolelevel() {
		return rolelevel;
	}
	public void putRolelevel(String rolelevel) {
		this.rolelevel = rolelevel;
	}

	public String getGoodid() {
		return goodid;
	}
	public void putGoodid(String goodid) {
		this.goodid = goodid;
	}
	public String getGoodnum() {
		return goodnum;
	}
	public void putGoodnum(String goodnum) {
		this.goodnum = goodnum;
	}
	public String getPid() {
		return pid;
	}
	public void putPid(String pid) {
		this.pid = pid;
	}
	public String getAid() {
		return aid;
	}
	public void putAid(String aid) {
		this.aid = aid;
	}


	public String getGoodName() {
		return goodName;
	}
	public void putGoodName(String goodName) {
		this.goodName = goodName;
	}

	public String getAdtype() {
		return adtype;
	}
	public void putAdtype(String adtype) {
		this.adtype = adtype;
	}

	public String getRolename() {
		return rolename;
	}
	public void putRolename(String rolename) {
		this.rolename = rolename;
	}
	public String getRoleid() {
		return roleid;
	}
	public void putRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getServerName() {
		return serverName;
	}
	public void putServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getPext() {
		return pext;
	}
	public void putPext(String pext) {
		this.pext = pext;
	}
	public String getVip() {
		return vip;
	}
	public void putVip(String vip) {
		this.vip = vip;
	}
}
