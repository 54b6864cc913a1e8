/*
 * On each render call, reads at most one sample through readSource, decodes it with the Decoder
 * the factory built in onStreamChanged, and queues the ItemArray with its timestamp in a five-slot
 * ring. The same call hands the oldest queued result to the OutputListener once positionUs reaches
 * its timestamp, through a Handler on the output looper when one was given, else on the calling
 * thread. onPositionReset and onDisabled empty the ring; onDisabled also drops the decoder, so
 * onStreamChanged must run before render decodes again.
 */
package media.render;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.player.BaseRenderer;
import app.player.FormatHolder;
import app.player.RenderException;
import app.player.RenderFormat;
import app.util.Assertions;

import java.util.Arrays;

/**
 * 基于BaseRenderer的渲染器：解码样本，并在到达时间后将ItemArray分发给OutputListener
 *
 * @see BaseRenderer
 */
public final class EventRenderer extends BaseRenderer implements Handler.Callback
{
	// renderer的渲染事件发送的回调
	public final OutputListener listener;
	public final Handler handler;
	// renderer的元素信息渲染解析器生产工厂
	public final DecoderFactory factory;
	/**
	 * Set in onStreamChanged and nulled in onDisabled; render decodes with it, so a stream must be
	 * set first.
	 */
	public Decoder decoder;
	public final FormatHolder formatHolder;
	public boolean inputEnded;
	public final SampleBuffer sampleBuffer;
	// 待分发的解码结果及其时间戳，容量为5的环形队列
	public final ItemArray[]pending;
	/**
	 * timestamps[i] belongs to pending[i]; readIndex is the oldest slot and size, from 0 to 5, the
	 * number queued.
	 */
	public final long[]timestamps;
	public int readIndex;
	public int size;
	/**
	 *
	 * @param listener 渲染器的回调
	 * @param outputLooper 渲染Looper
	 */
	public EventRenderer(OutputListener listener, Looper outputLooper)
	{
		this(listener,outputLooper,DecoderFactory.DEFAULT);
	}

	  /**
	   * @param listener listener 渲染器的回调
	   * @param outputLooper outputLooper 渲染Looper
	   *								当前为空则事件回调直接在调用render的线程中执行
	   * @param factory factory
	   *								解码器工厂
	   */
	  public EventRenderer(OutputListener listener,
                       Looper outputLooper,
                       DecoderFactory factory)
	{
		// 设置渲染器的轨道类型
		super(4);
		Assertions.checkNotNull(listener);
		this.listener=listener;
    // 当前渲染器的事件监听是在主线程还是播放线程中
		this.handler=(outputLooper==null)?null:new Handler(outputLooper,this);
		Assertions.checkNotNull(factory);
		this.factory=factory;
		this.formatHolder=new FormatHolder();
		this.sampleBuffer=new SampleBuffer();
		this.pending=new ItemArray[5];
		this.timestamps=new long[5];
	}

	/**
	 * 判断是否支持当前的格式
	 * @param format the input format
	 * @return 支持程度
	 */
	@Override
	public int supportsFormat(RenderFormat format)
	{
		if (this.factory.supportsFormat(format))
		{
			// Gives 4 when the factory accepts the format and supportsFormatDrm returns true, 2
			// when only that check fails, else 0.
			return BaseRenderer.supportsFormatDrm(null, format.drmInitData) ? 4 : 2;
		} else
		{
			return 0;
		}
	}

	@Override
	public void onStreamChanged(RenderFormat[] formats, long offsetUs)
  {
		// Only the first format picks the decoder; offsetUs is unused and any earlier decoder is
		// replaced.
		this.decoder=factory.createDecoder(formats[0]);
	}

	/**
	 * 读取并解码一个样本放入队列，队首结果到达时间后进行分发
	 *
	 * @param positionUs
	 * @param elapsedRealtimeUs
	 * @throws RenderException
	 * @see DecoderFactory
	 * @see Decoder
	 */
  @Override
  public void render(final long positionUs, final long elapsedRealtimeUs)
                 throws RenderException
  {
		// Reading stops once input has ended or all five slots are full, so the queue cannot
		// overflow.
		if (!this.inputEnded&&this.size<5)
		{
			SampleBuffer sampleBuffer=this.sampleBuffer;
			sampleBuffer.clear();
			int result=readSource(formatHolder,sampleBuffer,false);
			if(result == -4)
			{
				if (this.sampleBuffer.isEndOfStream())
				{
					this.inputEnded=true;
				} else if (!this.sampleBuffer.isDecodeOnly())
				{
					// Reached only for samples that are neither end of stream nor decode-only;
					// timeUs comes from the current format before flip.
					this.sampleBuffer.timeUs=this.formatHolder.format.subsampleOffsetUs;
					this.sampleBuffer.flip();

					try
					{
						// Next free slot after the head, wrapping: with readIndex 3 and size 4, ix
						// = (3 + 4) % 5 = 2.
						int ix=(this.readIndex+this.size)%5;
						this.pending[ix]=this.decoder.decode(this.sampleBuffer);
						this.timestamps[ix]=this.sampleBuffer.timestampUs;
						++this.size;
					} catch (DecodeException e)
					{
						throw RenderException.createForRenderer(e,this.getIndex());
					}
				}
			}
		}

		// At most one result leaves per call, and only once positionUs has reached its timestamp.
		if (this.size>0&&this.timestamps[this.readIndex]<=positionUs)
		{
			this.dispatchOutput(this.pending[this.readIndex]);
			this.pending[this.readIndex]=null;
			this.readIndex=(this.readIndex+1)%5;
			--this.size;
		}

	}

	@Override
	public void onPositionReset(long positionUs, boolean joining)
	{
		this.clearPending();
		this.inputEnded=false;
	}

  /**
   * 发送事件回调
   * @see #deliverOutput(ItemArray)
   *
   * 通过Handler的机制进行事件回调或者直接调用<code>deliverOutput</code>事件分发方法
   * @param output
   */
	public final void dispatchOutput(ItemArray output)
	{
		if (this.handler!=null)
		{
			// Message what 0 carries the output to handleMessage on the output looper's thread.
			this.handler.obtainMessage(0,output).sendToTarget();
		} else
		{
			this.deliverOutput(output);
		}
	}

  /**
   * 发送渲染器监听的事件
   * 使用的是在外部定义的{@link OutputListener}进行处理
   *
   * @param output 用来进行渲染事件具体分发的元素信息序列队列集合{@code ItemArray}
   */
	public final void deliverOutput(ItemArray output)
	{
		this.listener.onOutput(output);
	}

	@Override
	public boolean isEnded()
	{
		return this.inputEnded;
	}

	@Override
	public boolean isReady()
	{
		return true;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 0:
			this.deliverOutput((ItemArray)msg.obj);
			return true;
		default:
			throw new IllegalStateException();
		}
	}

	@Override
	public void onDisabled()
	{
		this.clearPending();
		this.decoder=null;
	}

	public final void clearPending()
	{
		// timestamps are left as they are; with size 0 no slot is read until it is written again.
		Arrays.fill(this.pending,null);
		this.readIndex=0;
		this.size=0;
	}
}
