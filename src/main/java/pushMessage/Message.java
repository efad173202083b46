/*
 * Plain data holder for one push message, with a getter and setter per field. GetInfoDao copies
 * every field except messageid and create_date into an insert, MessageUtil writes the fields into
 * XML, and MessageSendTask passes several of them to PushService. Numbers are Integer wrappers, so
 * they can be null; GetInfoDao's setInt calls and MessageUtil's linktype test unbox them and throw
 * NullPointerException on null. Times are kept as strings and passed on unparsed.
 */
package pushMessage;

import java.util.Date;

public class Message {
	/**
	 * insertInfo does not store this field; MessageUtil writes it into the XML, as the text null
	 * when unset, and MessageSendTask sends it to PushService.
	 */
	private Integer messageid;
	//推送方式
	private Integer pushmode;
	//推送属主类型
	private Integer ownertype;
	/**
	 * Bound as parameter 3 of the insert and sent to PushService with the other targeting values.
	 */
	private Integer province;
	//推送渠道
	private Integer platformid;
	//虚拟用户条件
	private Integer passportcondition;
	//虚拟用户创建时间条件
	private Integer passportcreate;
	//通知类型
	private Integer notifytype;
	private Integer businessid;
	private Integer businesstype;
	private String title;
	private String context;
	private String sender;
	//链接类型
	private Integer linktype;
	private String linkcontent;
	private String linkurl;
	/**
	 * Written as it stands to the insert, the XML and PushService, so its format is whatever the
	 * caller set.
	 */
	private String starttime;
	private String expiration_date;
	/**
	 * Last insert parameter, number 18; also written to the XML.
	 */
	private Integer weight;
	/**
	 * MessageUtil stamps the current time into create_date instead of reading this field, and the
	 * insert does not include it.
	 */
	private Date create_date;
	public Integer getMessageid() {
		return messageid;
	}
	public void setMessageid(Integer messageid) {
		this.messageid = messageid;
	}
	public Integer getPushmode() {
		return pushmode;
	}
	public void setPushmode(Integer pushmode) {
		this.pushmode = pushmode;
	}
	public Integer getOwnertype() {
		return ownertype;
	}
	public void setOwnertype(Integer ownertype) {
		this.ownertype = ownertype;
	}
	public Integer getProvince() {
		return province;
	}
	public void setProvince(Integer province) {
		this.province = province;
	}
	public Integer getPlatformid() {
		return platformid;
	}
	public void setPlatformid(Integer platformid) {
		this.platformid = platformid;
	}
	public Integer getPassportcondition() {
		return passportcondition;
	}
	public void setPassportcondition(Integer passportcondition) {
		this.passportcondition = passportcondition;
	}
	public Integer getPassportcreate() {
		return passportcreate;
	}
	public void setPassportcreate(Integer passportcreate) {
		this.passportcreate = passportcreate;
	}
	public Integer getNotifytype() {
		return notifytype;
	}
	public void setNotifytype(Integer notifytype) {
		this.notifytype = notifytype;
	}
	public Integer getBusinessid() {
		return businessid;
	}
	public void setBusinessid(Integer businessid) {
		this.businessid = businessid;
	}
	public Integer getBusinesstype() {
		return businesstype;
	}
	public void setBusinesstype(Integer businesstype) {
		this.businesstype = businesstype;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContext() {
		return context;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public String getSender() {
		return sender;
	}
	public void setSender(String sender) {
		this.sender = sender;
	}
	public Integer getLinktype() {
		return linktype;
	}
	public void setLinktype(Integer linktype) {
		this.linktype = linktype;
	}
	public String getLinkcontent() {
		return linkcontent;
	}
	public void setLinkcontent(String linkcontent) {
		this.linkcontent = linkcontent;
	}
	public String getLinkurl() {
		return linkurl;
	}
	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getExpiration_date() {
		return expiration_date;
	}
	public void setExpiration_date(String expiration_date) {
		this.expiration_date = expiration_date;
	}
	public Date getCreate_date() {
		return create_date;
	}
	public void setCreate_date(Date create_date) {
		this.create_date = create_date;
	}
	public Integer getWeight() {
		return weight;
	}
	public void setWeight(Integer weight) {
		this.weight = weight;
	}
	

	
}
