/*
 * Serializes a Message into an XML string with dom4j: a result root holding fixed cmd, successful,
 * total and current elements, then one record element with the message fields in a fixed order.
 * Numeric fields become text by concatenation, free-text fields go into CDATA sections, and
 * create_date is stamped with the current time. MessageSendTask measures the returned string
 * against its 1296-byte limit before sending.
 */
package pushMessage;

import filter.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class MessageUtil {
	/**
	* 消息打包为XML
	*/
	public static String packageMessageToXML(Message message) {
		Document document = DocumentHelper.createDocument();
		document.setXMLEncoding("UTF-8");
		Element result = document.addElement("result");
		Element cmd = result.addElement("cmd");
		cmd.addText("");
		Element successful = result.addElement("successful");
		successful.addText("yes");
		Element total = result.addElement("total");
		total.addText("1");
		Element current = result.addElement("current");
		current.addText("1");
		Element record = result.addElement("record");
		
		Element messageid = record.addElement("messageid");
		// Concatenating with an empty string turns a null Integer into the text null instead of
		// throwing.
		messageid.addText(message.getMessageid()+"");
		Element pushmode = record.addElement("pushmode");
		pushmode.addText(message.getPushmode()+"");
		Element ownertype = record.addElement("ownertype");
		ownertype.addText(message.getOwnertype()+"");
		Element province = record.addElement("province");
		province.addText(message.getProvince()+"");
		Element platformid = record.addElement("platformid");
		platformid.addText(message.getPlatformid()+"");
		Element passportcondition = record.addElement("passportcondition");
		passportcondition.addText(message.getPassportcondition()+"");
		Element passportcreate = record.addElement("passportcreate");
		passportcreate.addText(message.getPassportcreate()+"");
		Element notifytype = record.addElement("notifytype");
		notifytype.addText(message.getNotifytype()+"");
		
		Element businessid = record.addElement("businessid");
		businessid.addText(message.getBusinessid()+"");
		Element businesstype = record.addElement("businesstype");
		businesstype.addText(message.getBusinesstype()+"");
		
		Element title = record.addElement("title");
		// CDATA lets title, context and sender hold characters such as < and & without escaping.
		title.addCDATA(message.getTitle());
		Element context = record.addElement("context");
		context.addCDATA(message.getContext());
		Element sender = record.addElement("sender");
		sender.addCDATA(message.getSender());
		Element linktype = record.addElement("linktype");
		linktype.addText(message.getLinktype()+"");
		Element linkcontent = record.addElement("linkcontent");
		// Comparing with 1 unboxes linktype, so a null linktype throws NullPointerException here.
		if(message.getLinktype() == 1){
			linkcontent.addCDATA(message.getLinkcontent());
		}else{
			linkcontent.addCDATA(message.getLinkcontent());
		}
		
		Element linkurl = record.addElement("linkurl");
		// Only linkurl goes through StringUtil.isNull before being added.
		linkurl.addCDATA(StringUtil.isNull(message.getLinkurl()));
		Element starttime = record.addElement("starttime");
		starttime.addText(message.getStarttime());
		Element expiration_date = record.addElement("expiration_date");
		expiration_date.addText(message.getExpiration_date()+"");
		Element weight = record.addElement("weight");
		weight.addText(message.getWeight()+"");
		// A new formatter per call, since SimpleDateFormat is not thread-safe; the stamp is the
		// time of serialization, not the message's create_date field.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Element create_date = record.addElement("create_date");
		create_date.addText(df.format(new Date()));

		return document.asXML();
	}
}
