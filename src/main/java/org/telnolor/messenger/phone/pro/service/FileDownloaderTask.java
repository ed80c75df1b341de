/*
 * Downloads a chat attachment in the background, saves it in the folder the client gives for its
 * type, and links it to a chat history row. doInBackground takes the row's Uri. downloadFile then
 * fetches the bytes and picks a free file name. updateDbInfo writes the local file Uri into the
 * row, updates the message object and re-dispatches the message to the chat manager. Progress from
 * readInputStream reaches the message's callback through onProgressUpdate, and onPostExecute
 * reports a state change for the contact named in the row Uri.
 */
package org.telnolor.messenger.phone.pro.service;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.orhanobut.logger.LogggerUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.telnolor.messenger.XsyIMClient;
import org.telnolor.messenger.chat.XsyMessage;

import telnolor.jaxmpp.core.client.BareJID;

public class FileDownloaderTask extends AsyncTask<Uri, Integer, Uri> {
	private static final String TAG = "logOOBDownloader";

	private final Context context;
	private final String fileUrl;
	private final String fileType;
	private final String mimeType;
	private final XsyMessage xsyMessage;
	private Uri chatHistoryUri;

	/**
	 * Content length from the server, set in downloadFile before any bytes are read;
	 * readInputStream divides by it to compute the percentage.
	 */
	private Long size;

	/**
	 * Taken from the message body when present; otherwise downloadFile derives a name from the
	 * URL.
	 */
	private String fileName;

	public FileDownloaderTask(final Context context, String fileUrl,
							  String mimeType, String fileType, XsyMessage xsyMessage) {
		this.context = context;
		this.fileUrl = fileUrl;
		this.mimeType = mimeType;
		this.fileType = fileType;
		this.xsyMessage = xsyMessage;

		if (xsyMessage != null && xsyMessage.getBody() != null
				&& !TextUtils.isEmpty(this.xsyMessage.getBody().getFileName())) {
			fileName = xsyMessage.getBody().getFileName();
		}
	}

	@Override
	protected Uri doInBackground(Uri... params) {
		// The first execute argument must be the chat history row Uri; it is kept for updateDbInfo
		// and returned on success.
		chatHistoryUri = params[0];
		LogggerUtil.i(TAG, "开始下载Downloading file from " + fileUrl + ",chatHistoryUri=" +
				chatHistoryUri + "-----" + Thread.currentThread());
		File downloadedFile = downloadFile(fileUrl, fileName);

		// record the downloaded file in the chat history entry
		boolean result = updateDbInfo(downloadedFile, xsyMessage, fileType, mimeType,
				chatHistoryUri);

		// A null result makes onPostExecute skip the state update.
		return result ? chatHistoryUri : null;
	}

	private File downloadFile(final String fileUrl, String fileName) {
		if (TextUtils.isEmpty(fileUrl)) {
			LogggerUtil.e(TAG, "fileUrl = null");
			return null;
		}

		if (TextUtils.isEmpty(fileName)) {
			int i = fileUrl.lastIndexOf("/");
			if (i != -1) {
				fileName = fileUrl.substring(i + 1);
			}
		}

		String outputPath = XsyIMClient.getInstance().getFileFloderPath(fileType);

		File outputDir = new File(outputPath);
		if (!outputDir.exists()) {
			outputDir.mkdirs();
		}
		// only the last segment of the name, so that the file stays in outputDir
		fileName = new File(fileName).getName();
		File outputFile = new File(outputDir, fileName);

		// 如果文件名重复
		if (outputFile.exists()) {
			int k = 1;
			while (true) {
				if (!outputFile.exists()) {
					break;
				}
				if (fileName.contains(".")) {
					String newName;
					int dotIndex = fileName.indexOf(".");
					if (dotIndex != -1) {
						newName = fileName.substring(0, dotIndex) + "(" + k + ")" + fileName.substring(dotIndex);
						outputFile = new File(outputDir, newName);
					} else {
						newName = fileName + "(" + k + ")";
						outputFile = new File(outputDir, newName);
					}
				} else {
					String newName = fileName + "(" + k + ")";
					outputFile = new File(outputDir, newName);
				}
				k++;
			}
		}

		File result = null;

		try {
			URL url = new URL(fileUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// This first connection only reads the declared length, which is -1 when the server
			// sends none; the body is then fetched by a second request through openStream.
			int length = connection.getContentLength();
			size = (long) length;
			connection.disconnect();

			InputStream in = url.openStream();
			byte[] buffer;
			try {
				// The whole body is held in memory and the output file is only created after the
				// read completes, so a failed read leaves no file at the chosen path.
				buffer = readInputStream(in);
			} finally {
				if (in != null) {
					in.close();
				}
			}
			FileOutputStream out = new FileOutputStream(outputFile);
			try {
				out.write(buffer);
			} finally {
				out.close();
			}
			result = outputFile;

		} catch (Exception e) {
			e.printStackTrace();
			LogggerUtil.e(TAG, "文件下载异常" + fileUrl, e);
		}
		// Null after any exception, which updateDbInfo reports as a failed download.
		return result;
	}

	/**
	 * Stores the local uri of the downloaded file in the chat history entry
	 *
	 * @param file        downloaded file
	 * @param xsyMessage  message the file belongs to
	 * @param msgType     message type
	 * @param mimeType    mime type of the file
	 * @param chatHistory chat history entry to update
	 * @return boolean operation result
	 */
	private boolean updateDbInfo(final File file, XsyMessage xsyMessage, String msgType, String mimeType, Uri chatHistory) {
		// Only a missing file is reported to the message's status callback; a null context or row
		// Uri is only logged.
		if (file == null) {
			LogggerUtil.e(TAG, "File not found on server. Nothing to add :" + fileUrl);
			if (xsyMessage != null && xsyMessage.getMessageStatusCallback() != null) {
				xsyMessage.getMessageStatusCallback().onError(403, "download file fail");
			}
			return false;
		} else if (context == null) {
			LogggerUtil.e(TAG, "context is null " + fileUrl);
			return false;
		} else if (chatHistory == null) {
			LogggerUtil.e(TAG, "chatHistory is null " + fileUrl);
			return false;
		}

		final ContentValues values = new ContentValues();
		Uri localFileUri = null;
		try {
			localFileUri = Uri.fromFile(file);
		} catch (Exception e) {
			e.printStackTrace();
			LogggerUtil.e(TAG, "文件下载处理异常：" + fileUrl, e);
		}
		if (localFileUri == null) {
			LogggerUtil.e(TAG, "文件下载处理异常：" + fileUrl);
			return false;
		}

		// For video messages the type string is compared to the lowercase enum name, e.g. "video";
		// an image download there is the thumbnail and goes to thumb_content, and everything else
		// fills content_uri.
		if (msgType.equals(XsyMessage.Type.VIDEO.name().toLowerCase())) {
			if (mimeType.startsWith("image")) {
				values.put("thumb_content", localFileUri.toString());
				if (xsyMessage != null && xsyMessage.getBody() != null) {
					xsyMessage.getBody().setLocalThumUrl(localFileUri.toString());
				}
			} else {
				values.put("content_uri", localFileUri.toString());
				if (xsyMessage != null && xsyMessage.getBody() != null) {
					xsyMessage.getBody().setLocalUrl(localFileUri.toString());
				}
			}
		} else {
			values.put("content_uri", localFileUri.toString());
			if (xsyMessage != null && xsyMessage.getBody() != null) {
				xsyMessage.getBody().setLocalUrl(localFileUri.toString());
			}
		}
		// The method still returns true when no row matched and updateCount is 0.
		int updateCount = context.getContentResolver().update(chatHistory, values, null, null);
		LogggerUtil.d(TAG, "下载成功dowanlod file=" + localFileUri + ", chatHistoryUri=" + chatHistory
				+ "数据库更新：" + updateCount);
		context.getContentResolver().notifyChange(chatHistory, null);
		if (xsyMessage != null) {
			xsyMessage.setStatus(XsyMessage.Status.SUCCESS);
			//下载成功后重新发送到消息中心,收取语音、图片、文件消息
			if (xsyMessage.getType() == XsyMessage.Type.VOICE ||
					xsyMessage.getType() == XsyMessage.Type.VIDEO ||
					xsyMessage.getType() == XsyMessage.Type.FILE ||
					xsyMessage.getType() == XsyMessage.Type.IMAGE) {
				if (xsyMessage.getChatType() == XsyMessage.ChatType.Chat) {
					XsyIMClient.getInstance().chatManager().onReceiveMessages(xsyMessage);
				} else {
					XsyIMClient.getInstance().chatManager().onReceiveMucMessages(xsyMessage);
				}
			}
			if (xsyMessage.getMessageStatusCallback() != null) {
				xsyMessage.getMessageStatusCallback().onSuccess();
			}
		}

		return true;
	}

	protected void onPostExecute(Uri uri) {
		String userJid = "";
		if (uri != null) {
			List<String> pathSegments = uri.getPathSegments();
			// Only a row Uri with exactly four path segments yields a contact: its third segment
			// is parsed as a bare JID and its local part is passed on. Otherwise an empty id is
			// used.
			if (pathSegments.size() == 4) {
				userJid = pathSegments.get(2);
			} else {
				userJid = "";
			}
			if (!TextUtils.isEmpty(userJid)) {
				XsyIMClient.getInstance().chatManager().onMessageStateUpdate(BareJID.bareJIDInstance(userJid).getLocalpart());
			} else {
				XsyIMClient.getInstance().chatManager().onMessageStateUpdate("");
			}
		}
	}

	protected void onProgressUpdate(Integer... progress) {
		if (xsyMessage != null && xsyMessage.getMessageStatusCallback() != null) {
			xsyMessage.getMessageStatusCallback().onProgress(progress[0], "");
		}
	}

	private byte[] readInputStream(InputStream inStream) throws IOException {
		byte[] buffer = new byte[1024];
		int len = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		long total = 0;
		while ((len = inStream.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
			total += len;
			// Percentage of bytes read so far, e.g. 1024 of 2048 gives 50; an unknown or zero
			// length reports 100 at every read.
			publishProgress(size <= 0 ? 100 : (int) (total * 100.0F / size));
		}
		bos.close();

		return bos.toByteArray();
	}

}
