/*
 * Fans each PtrListener callback out to listeners kept in a singly linked chain of nodes, each
 * holding one listener and a next link. Callbacks walk from the node they are called on to the
 * end, skipping nodes without a listener, and addListener builds the chain.
 */
package ui.refresh;

import in.srain.cube.views.ptr.PtrFrameLayout;
import ce.viewport.ViewportState;

public class PtrListenerChain implements PtrListener
{
	public PtrListenerChain next;
	public PtrListener listener;


	/**
	 * Fills an empty head slot, else walks the chain and appends a node unless that same listener
	 * instance is already present: with A then B, adding B changes nothing and adding C appends a
	 * third node. A null listener or chain is ignored.
	 */
	public static void addListener(PtrListenerChain listenerChain, PtrListener listener){
		if(listener==null){return;}
		if(listenerChain==null){return;}
		if(listenerChain.listener==null){
			listenerChain.listener=listener;
		}else{
			while(!listenerChain.isListener(listener)){
				if(listenerChain.next==null){
					PtrListenerChain chain=PtrListenerChain.create();
					chain.listener=listener;
					listenerChain.next=chain;
					break;
				}else{
					listenerChain=listenerChain.next;
				}
			}
		}
	}

	public static PtrListenerChain create()
	{
		return new PtrListenerChain();
	}

	public PtrListenerChain(){}

	public final PtrListener getListener(){
		return this.listener;
	}
	@Override
	public void onStart(PtrFrameLayout frame)
	{
		PtrListenerChain chain=this;
		// The do-while visits this node even when next is null; listeners run in chain order.
		do{
			PtrListener listener=chain.getListener();
			if(listener!=null)
			{
				listener.onStart(frame);
			}
			chain=chain.next;
		}
		while(chain!=null);
	}


	@Override
	public void onPositionChanged(PtrFrameLayout frame, boolean currentPosBelowLimit, byte currentStatus, ViewportState indicator)
	{
		PtrListenerChain chain=this;
		do{
			PtrListener listener=chain.getListener();
			if(listener!=null)
			{
				listener.onPositionChanged(frame,currentPosBelowLimit,currentStatus,indicator);
			}
			chain=chain.next;
		}
		while(chain!=null);
	}


	/**
	 * Compares by identity, not by equals.
	 */
	public final boolean isListener(PtrListener listener){
		if(this.listener!=null){
			if(this.listener==listener){
				return true;
			}
		}
		return false;
	}

	@Override
	public void onComplete(PtrFrameLayout frame)
	{
		// Unlike the other callbacks, nothing is notified when this node's own listener is null,
		// even if later nodes hold listeners.
		if(!hasListener()){return;}
		PtrListenerChain chain=this;
		do{
			PtrListener listener=chain.getListener();
			if(listener!=null)
			{
				listener.onComplete(frame);
			}
			chain=chain.next;
		}
		while(chain!=null);
	}

	public boolean hasListener(){
		return listener!=null;
	}
	@Override
	public void onReset(PtrFrameLayout frame)
	{
		PtrListenerChain chain=this;
		do{
			PtrListener listener=chain.getListener();
			if(listener!=null)
			{
				listener.onReset(frame);
			}
			chain=chain.next;
		}
		while(chain!=null);
	}

	@Override
	public void onEnd(PtrFrameLayout frame)
	{
		PtrListenerChain chain=this;
		do{
			PtrListener listener=chain.getListener();
			if(listener!=null)
			{
				listener.onEnd(frame);
			}
			chain=chain.next;
		}
		while(chain!=null);
	}
}
