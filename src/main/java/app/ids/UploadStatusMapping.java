/*
 * Gives each upload status of an image message a fixed case number from 1 to 4, so code can pick a
 * branch by looking up a status's ordinal in this array. Any status constant not set here maps to
 * 0.
 */
package app.ids;

import com.velrator.live.im.model.MessageData;

public final class UploadStatusMapping {

	/**
	 * The array's length equals the number of status constants, so every ordinal is a valid index.
	 */
	public static final int[] $SwitchMap$com$velrator$live$im$model$MessageData$Message$ImageInfo$UploadingStatus = new int[MessageData.Message.ImageInfo.UploadingStatus.values().length];

	static {
		$SwitchMap$com$velrator$live$im$model$MessageData$Message$ImageInfo$UploadingStatus[MessageData.Message.ImageInfo.UploadingStatus.UPLOADING.ordinal()] = 1;
		$SwitchMap$com$velrator$live$im$model$MessageData$Message$ImageInfo$UploadingStatus[MessageData.Message.ImageInfo.UploadingStatus.RECEIVING.ordinal()] = 2;
		$SwitchMap$com$velrator$live$im$model$MessageData$Message$ImageInfo$UploadingStatus[MessageData.Message.ImageInfo.UploadingStatus.SUCCESS.ordinal()] = 3;
		$SwitchMap$com$velrator$live$im$model$MessageData$Message$ImageInfo$UploadingStatus[MessageData.Message.ImageInfo.UploadingStatus.FAIL.ordinal()] = 4;
	}
	
}
