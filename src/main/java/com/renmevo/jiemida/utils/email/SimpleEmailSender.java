/*
 * Builds a diagnostic email and sends it in the background through JavaMail. sendFeedBackEmail and
 * sendMoreInfoEmail each take a MailSenderInfo from getMailInfoWithAccountSetting, set a subject
 * and content, and pass it to sendMail with a cap on attachments. sendMail builds a multipart
 * message whose text part joins the content, a timestamp, device info and user info. It then lets
 * addLogFile attach the newest recent files from the log folder and hands the message to a cached
 * thread pool for Transport.send. Failures are logged and reported rather than thrown to the
 * public callers.
 */
package com.renmevo.jiemida.utils.email;

import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.common.constant.FileCst;
import com.renmevo.jiemida.common.helper.JMiStatUtil;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.utils.base.FileUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.SystemUtils;
import com.renmevo.jiemida.utils.base.ThreadPoolUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

public class SimpleEmailSender {
	private final static String tag = "SimpleEmailSender";
	public static final String KEY_SENDMOREINFOLOG= "KEY_SENDMOREINFOLOG";

	/**
	 * Maximum number of log files attached: feedback mails carry up to four and more-info mails up
	 * to two. sendMail passes the value straight through to addLogFile.
	 */
	private final static int FILE_COUNT_FEEDBACK = 4;
	private final static int FILE_COUNT_MOREINFO = 2;

	/**
	 * 发送反馈邮件
	 * 
	 */
	public static void sendFeedBackEmail(String feedBack, String email) {
		LogUtil.i(tag, "sendLogFileEmail");
		try {
			MailSenderInfo mailInfo = getMailInfoWithAccountSetting();
			// The nickname lookup has its own try, so a failure there only leaves the subject
			// unset instead of abandoning the mail.
			try {
				mailInfo.setSubject("android-" + Global.getUserInfo().getNickName()
						+ "--[feedback]");
			} catch (Exception e1) {
				
			}
			mailInfo.setContent(feedBack + "-我的邮箱：" + email);

			// The boolean from sendMail is ignored here; true only means the message was queued
			// for the background send, not delivered.
			sendMail(mailInfo, FILE_COUNT_FEEDBACK);

		} catch (Exception e) {
			LogUtil.e("SendMail", e.getMessage(), e);
		}
	}
	
	public static void sendMoreInfoEmail(String moreInfoString) {
		LogUtil.i(tag, "sendLogFileEmail");
		try {
			MailSenderInfo mailInfo = getMailInfoWithAccountSetting();
			try {
				mailInfo.setSubject("android-" + Global.getUserInfo().getNickName()
						+ "--[MoreInfo]");
			} catch (Exception e1) {
				
			}
			mailInfo.setContent("MoreInfo is:" + moreInfoString+".\n");

			sendMail(mailInfo, FILE_COUNT_MOREINFO);

		} catch (Exception e) {
			LogUtil.e("SendMail", e.getMessage(), e);
		}
	}

	/**
	 * Every mail uses the same fixed SMTP host, port 25 and authenticated account, and is sent
	 * from and to that same account.
	 */
	private static MailSenderInfo getMailInfoWithAccountSetting() {
		// 这个类主要是设置邮件
		MailSenderInfo mailInfo = new MailSenderInfo();
		mailInfo.setMailServerHost("smtp.qq.com");
		mailInfo.setMailServerPort("25");
		mailInfo.setValidate(true);
		mailInfo.setUserName("sender@mail.example");
		mailInfo.setPassword("YOUR_EMAIL_PASSWORD");// 您的邮箱密码
		mailInfo.setFromAddress("sender@mail.example");
		mailInfo.setToAddress("sender@mail.example");
		return mailInfo;
	}

	/**
	 * 以文本格式发送邮件
	 * 
	 * @param mailInfo
	 *            待发送的邮件的信息
	 * @throws MessagingException
	 */
	private static boolean sendMail(MailSenderInfo mailInfo,int fileCount)
			throws MessagingException {
		LogUtil.i(tag, "sendTextMail");
		MyAuthenticator authenticator = null;
		Properties pro = mailInfo.getProperties();
		// When validation is on, the session gets an authenticator built from the account's user
		// name and password. Session.getDefaultInstance returns the shared default session, so the
		// properties and authenticator from the first call are the ones kept for later mails.
		if (mailInfo.isValidate()) {
			// 如果需要身份认证，则创建一个密码验证器
			authenticator = new MyAuthenticator(mailInfo.getUserName(),
					mailInfo.getPassword());
		}
		// 根据邮件会话属性和密码验证器构造一个发送邮件的session
		Session sendMailSession = Session.getDefaultInstance(pro, authenticator);
		try {
			// 根据session创建一个邮件消息
			final Message mailMessage = new MimeMessage(sendMailSession);
			// 创建邮件发送者地址
			Address from = new InternetAddress(mailInfo.getFromAddress());
			// 设置邮件消息的发送者
			mailMessage.setFrom(from);
			// 创建邮件的接收者地址，并设置到邮件消息中
			Address to = new InternetAddress(mailInfo.getToAddress());
			// Message.RecipientType.TO属性表示接收者的类型为TO
			mailMessage.setRecipient(Message.RecipientType.TO, to);
			// 设置邮件消息的主题
			mailMessage.setSubject(mailInfo.getSubject());
			// 设置邮件消息发送的时间
			mailMessage.setSentDate(new Date());

			// 新建Multipart对象，用来存放邮件的文件，文字
			Multipart multipart = new MimeMultipart();
			// 内容部分
			String feedback = "CONTENT："+mailInfo.getContent() + "\n";
			// The timestamp has month-day then hour:minute:second:millisecond, with no year and
			// two spaces between the date and the time.
			String time = "TIME: "+new SimpleDateFormat("MM-dd  HH:mm:ss:SSS").format(new Date())+"\n";
			String deviceInfo=SystemUtils.initDeviceInfo(JMiApplication.getInstance().getApplicationContext()).toString();
			// Unlike the subject lookup, this call is not guarded here; a runtime exception leaves
			// sendMail and is caught and logged by the public caller.
			String userInfo =Global.getUserInfo().toString()+"\n";
			
			MimeBodyPart bodyPart = new MimeBodyPart();
			final String devider ="--------------------------------------------------------------\n";
			
			bodyPart.setText(feedback+devider
					+time+devider
					+deviceInfo+devider
					+userInfo);
			// 将文字部分加入到邮件信息中
			multipart.addBodyPart(bodyPart);
			
			// Files are listed from FileCst.DIR_LOG; a null or empty result makes addLogFile
			// attach nothing and only log a warning.
			File[] files = FileUtil.getFilePathListByFolderPath(FileCst.DIR_LOG);
			
			// addLogFile attaches the newest log files to the multipart. The multipart, including the
			// text part, is then put into the message even if no log file qualifies.
			addLogFile(files, multipart, mailMessage,fileCount);		

			mailMessage.setContent(multipart);

			// 在后台线程中发送邮件
			ThreadPoolUtil.getCachedThreadPool().execute(new Runnable() {
				
				@Override
				public void run() {
					try {
						// getContent can throw IOException, hence the second catch; errors in this
						// thread are logged and reported through JMiStatUtil and never reach the
						// caller.
						if (mailMessage.getContent() != null) {
							Transport.send(mailMessage);
						}
					} catch (MessagingException e) {
						e.printStackTrace();
						LogUtil.e(tag,
								"Transport.send(emailMessage) errors!", e);
						JMiStatUtil.reportException(JMiApplication
								.getInstance().getApplicationContext(), e);
					} catch (IOException e) {
						e.printStackTrace();
						LogUtil.e(tag, "mailMessage.getContent() errors!", e);
						JMiStatUtil.reportException(JMiApplication
								.getInstance().getApplicationContext(), e);
					}
					
				}
			});
			return true;

		} catch (MessagingException ex) {

			LogUtil.e(tag, "MessagingException errors!", ex);
			ex.printStackTrace();
		} catch (UnsupportedEncodingException e) {

			LogUtil.e(tag, "UnsupportedEncodingException", e);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Attaches at most fileCount files that were modified within the last two days, newest first.
	 */
	private static void addLogFile(File[] files, Multipart multipart,
			Message mailMessage,int fileCount) throws MessagingException, UnsupportedEncodingException {
		LogUtil.i(tag, "addLogFile is called");
		if (files != null && files.length > 0) {
			int n = files.length;
			// 按修改时间从新到旧排序
			Map<Long,File> fileMap = new TreeMap<Long, File>(new Comparator<Long>() {

				@Override
				public int compare(Long lhs, Long rhs) {
					return rhs.compareTo(lhs);
				}			
			});
			for (int i = 0; i < n; i++) {
				long currentTime = System.currentTimeMillis();
				LogUtil.d(tag, "时间差值：" +(currentTime - files[i].lastModified()));
				// 60*60*24*2*1000 = 172,800,000 ms, which is two days; older files are skipped.
				if (currentTime - files[i].lastModified() < 60 * 60 * 24 * 2 * 1000) {
					long t = files[i].lastModified();
					// Keys must be unique, so a file whose time is already taken is moved up by 1
					// ms until free. For example, two files at 5000 become keys 5000 and 5001, and
					// 5001 is then iterated first.
					while (fileMap.containsKey(t)) {
						LogUtil.d(tag, "找到同一个时间的log file");
						t++;
					}			
					fileMap.put(Long.valueOf(t), files[i]);
				} 
			}
			LogUtil.d(tag, "fileMap.size:" +fileMap.size());
			// With no recent files the multipart keeps only the text part.
			if (fileMap.size() == 0) {
				return;
			}
			Set<Long> keySet = fileMap.keySet();
			Iterator<Long> iter = keySet.iterator();
			int count = 0;
			while (iter.hasNext()) {
				Long key = iter.next();
				// Stops once fileCount attachments have been added. For example, with fileCount 2
				// and five recent files, only the two newest are attached.
				if (fileCount <= count) {
					LogUtil.d(tag, "达到数量，不再添加文件");
					break;
				}
				
				LogUtil.d(tag, "添加第" + count + "个文件, lastModified:" + key +"\n差值："+(System.currentTimeMillis()-key));
				MimeBodyPart enclosurebody = new MimeBodyPart();
				DataHandler datahandler = new DataHandler(new FileDataSource(fileMap.get(key)));
				enclosurebody.setDataHandler(datahandler);
				// The file name is MIME-encoded so that non-ASCII names survive in the header.
				enclosurebody.setFileName(MimeUtility.encodeText(datahandler.getName()));
				multipart.addBodyPart(enclosurebody);
				count++;
			}
			
			mailMessage.setContent(multipart);
		} else {
			LogUtil.w(tag, "can not find log file");
		}
	}
}
