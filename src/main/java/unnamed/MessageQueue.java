/*
 * Drains a request queue on a worker loop, sends each request or SMS batch through the subclass's
 * buildRequest, and hands the replies to the WvSessionClient handler. enqueue adds work and can
 * wake the worker. execute groups requests and calls sendMessages, which retries and routes the
 * reply; deliverBatch and splitAddresses match batched reply parts to requests by transaction id.
 * The result of sendMessages tells execute to call poll2 instead of waiting when the queue is
 * empty, and poll shuts the worker down.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Sends queued HTTP requests on a background task. SMS requests are batched when
 * ServerSession.transactionMode is above 1. When nothing is left to send, the task sleeps on the shared
 * LOCK.
 */
public abstract class MessageQueue extends BackgroundTask
{
	public static Object LOCK = new Object(); 

	public boolean stopped;	
	
	private Vector queue;

	/**
	 * Set under LOCK by a pushing enqueue, so execute skips its next wait if the push came before
	 * the worker got there.
	 */
	private boolean woken;

	public WvSessionClient handler; 
	
	public MessageQueue(WvSessionClient handler)
	{
		queue = new Vector();
		this.handler = handler;
		stopped = false; 
	}

	public final int getQueueSize()
	{
		return queue.size();
	}
	
	public final void clearQueue()
	{
		queue.removeAllElements();		
	}
	
	/**
	 * highPriority 1 puts the request at the head of the queue; requests are dropped once stopping
	 * is set.
	 */
	public final void enqueue(HttpRequestTask request, boolean push, int highPriority)
	{
		if(!stopping)
		{
			if(highPriority == 1)
				queue.insertElementAt(request, 0);					
			else
				queue.addElement(request);	
			
			if(push)
			{		
				synchronized(LOCK)
				{
					woken = true;
					LOCK.notifyAll();
				}
			}
		}
	}

	/**
	 * Returns true only when deliverBatch asks for an immediate poll2; a null first element, a
	 * failed send, an empty reply or a stopped queue all give false.
	 */
	public final boolean sendMessages(Vector v)
	{		
		HttpRequestTask[] requests;
		HttpRequestTask request;
		String reply;

		boolean empty;
			
		int attempts;	
		String oldAddress;
			
		empty = false;
					
		if((request = (HttpRequestTask)v.elementAt(0)) == null)
			return empty;		
		oldAddress = request.target;
		
		{			
			if(v.size() > 1)
			{
				requests = new HttpRequestTask[v.size()];				
				StringBuffer sb = new StringBuffer();
				for(int i = 0; i < requests.length; i++)
				{
					requests[i] = (HttpRequestTask)v.elementAt(i);
					sb.append(requests[i].target);
					if(i < requests.length - 1)
						sb.append(" & ");									
				}
				// Batched targets are joined into the first request's target, e.g. "a" and "b"
				// give "a & b", so one buildRequest call carries the whole batch.
				request.target = sb.toString();
			}
			else
			{
				requests = new HttpRequestTask[] {request};				
			}

			// up to two retries, releasing resources before each one
			attempts = 2;
			while((reply = buildRequest(request)) == null && attempts-- > 0)
			{
				releaseResources();
				BackgroundTask.sleep(3000);
			}
			request.target = oldAddress;
			// A queue that poll stopped during the send has no handler left: it hands on nothing and
			// execute ends, releasing its resources.
			if(handler == null)
				return empty;

			if(reply == null)
			{
				// For a failed batch, only the first request's own target decides the branch and
				// is handed back.
				if(request.target.indexOf(WvSessionClient.pollPrefix) != -1 
					|| request.target.indexOf(WvSessionClient.loginPrefix) != -1)
				{	
					if(handler != null)
						handler.enqueue(request.target, null, request.callback);
				}
				else
				{
					handler.onFailure(0, null);
					handler.poll2();					
				}
			}
			else if(reply.length() > 0)
	    	{	
				empty = deliverBatch(requests, reply);    		    		
			}					
			else 
	    	{
				if(request.target.indexOf(WvSessionClient.pollPrefix) != -1)
					handler.notifyIdle();
				else
					handler.enqueue(request.target, "", request.callback);    		
			}							
		}
		System.gc();

		return empty;	
	}

	/**
	 * Hands each reply part to the request whose target has the same transaction id, and still
	 * delivers parts that no request claims. A claimed part without a reload, disconnect or ack
	 * prefix sets the result, a leftover part without a disconnect prefix also sets it, and a
	 * false return from handler.enqueue clears it.
	 */
	private boolean deliverBatch(HttpRequestTask[] requests, String reply)
	{
		Vector addresses;
		Hashtable replies;
		boolean empty = false;

		addresses = new Vector();
		replies = new Hashtable();   
		if(requests.length == 1 && requests[0].contentType.indexOf("sms") == -1)
		{
			addresses = new Vector();
			String key = WvSessionClient.extractTransactionId(reply, requests[0].contentType);
			addresses.addElement(key);
			replies.put(key, reply);		    
		}
		else
			splitAddresses(reply, addresses, replies);

		for(int i = 0; i  < requests.length; i++)
	  	{ 
			try
		  	{		
				String key = WvSessionClient.extractTransactionId(requests[i].target, requests[i].contentType);

				String s = reply;

				// A target with no id gets the whole reply, and so does any unmatched request when
				// the reply contains TRANSIENT.
				if(key != null)
					s = (String)replies.get(key);

				if(s == null && reply.indexOf("TRANSIENT") != -1)
					s = reply;   
					
				if(s != null)
		  		{
					if(key != null)
					{
						// Removing the id keeps the leftover loop below from delivering this part
						// a second time.
						replies.remove(key);
						addresses.removeElement(key);
					}
					
					if(s.indexOf(WvSessionClient.reloadPrefix) == -1
						&& s.indexOf(WvSessionClient.disconnectPrefix) == -1
						&&  s.indexOf(WvSessionClient.ackPrefix) == -1)
						empty = true;	
					
					if(!handler.enqueue(requests[i].target, s, requests[i].callback))
						empty = false;
		  		}
		  	}
			catch(Throwable t)
			{
			}
		}
		
		for(int i = 0; i < addresses.size(); i++)
		{
			String  s;
			if((s = (String)replies.get(addresses.elementAt(i))) != null && s.indexOf(WvSessionClient.disconnectPrefix) == -1)
				empty = true;
			
			try
		  	{
				if(requests.length == 1)
					handler.enqueue(requests[0].target, s, requests[0].callback);
				else
					handler.enqueue("", s, null);	
		  	}      			
			catch (Throwable t)
			{
				t.printStackTrace();
			}			 			
		}
		return empty;	
	}		

	/**
	 * Splits at each '&' outside double quotes and drops the character on each side of it, so "A &
	 * B" gives "A" and "B". Parts without an id are skipped, a repeated id is stored with "000"
	 * appended, and an unclosed quote drops the last part.
	 */
	private static void splitAddresses(String reply, Vector addresses, Hashtable replies)
	{
		int pos;

		boolean quotes;

		quotes = false;
		pos = 0;
	    
		for(int i = 0; i < reply.length(); i++)
		{
			if(reply.charAt(i) == '"')
				quotes = quotes ? false : true;

			if(reply.charAt(i) == '&' && !quotes)
			{	 	
				String next = reply.substring(pos, i - 1);
				String key = WvSessionClient.extractTransactionId(next, "sms");
				if(key != null)
				{
					if(replies.get(key) == null)
					{				
						addresses.addElement(key);		
						replies.put(key, next);
					}
					else
					{
						addresses.addElement(key  + "000");		
						replies.put(key  + "000", next);
					}
				}
				pos = i + 2;	
			}
		}   
		if(quotes)
			return;
	      
		String next = reply.substring(pos, reply.length());      
		String key = WvSessionClient.extractTransactionId(next, "sms");

		if(key != null)
		{
			if(replies.get(key) == null)
			{
				addresses.addElement(key);
				replies.put(key, next);
			}
			else 
			{
				addresses.addElement(key  + "000");
				replies.put(key  + "000", next);
			}
		}  
	}
	
	public final void execute()
	{		
		Vector v;
		boolean empty;
		HttpRequestTask request;
		
		v = new Vector();		
		empty = false;	

		// Without multiTransaction the mode is forced to 1, which turns batching off.
		if(!ServerSession.multiTransaction || ServerSession.transactionMode < 1)
			ServerSession.transactionMode = 1;
		
		while(!stopping && !stopped)
		{					
			empty = false;
			v = new Vector();
			
			while(!stopping && queue.size() > 0 && handler.active)
			{				
				// With mode 3 and five SMS queued, a batch of 3 is sent and then a batch of 2; a
				// full batch leaves the head in the queue for the next round.
				if((request = (HttpRequestTask)queue.firstElement()).contentType.equals("application/vnd.wv.csp.sms") && !request.target.equals("REFRESH") && ServerSession.transactionMode > 1)	 
				{
					if(v.size() < ServerSession.transactionMode)
					{
						queue.removeElement(request);
						v.addElement(request);
						if(queue.size() > 0)
							continue;
					}

					if(v.size() > 0)
					{
						empty = sendMessages(v);
						v.removeAllElements();
					}
					continue;
				}
				else if(v.size() > 0)
				{
					// The pending batch is flushed before a non-batchable head is handled, which
					// keeps queue order.
					empty = sendMessages(v);
					v.removeAllElements();
					continue;
				}
				else
				{
					queue.removeElement(request);
					if(request.target.equals("REFRESH"))
					{
						handler.enqueue("", "REFRESH", null);
						empty = false;
						continue;
					}
					else
						v.addElement(request);
				}
				empty = sendMessages(v);
				v.removeAllElements();							
			}

			if(!stopping)
			{
				if(empty && getQueueSize() == 0)
				{					
					handler.poll2();	
				}
				else
				{
					// The worker blocks here until a pushing enqueue or poll notifies LOCK.
					synchronized(LOCK)
					{				
						try
						{
							if(!woken && !stopped && !stopping)
								LOCK.wait();
							woken = false;
						}
						catch (InterruptedException ie){ }			    
					}
				}
			}
		}	
		
		try
		{
			releaseResources();
		}
		catch (Throwable t){ }
	}
	
	/**
	 * Setting stopped before notifying makes a waiting execute leave its loop and release its
	 * resources.
	 */
	public final void poll()
	{
		stopped = true;
		handler = null;		
		queue.removeAllElements();
		
		synchronized(MessageQueue.LOCK)
		{
			MessageQueue.LOCK.notifyAll();
		}
	}
	
	/**
	 * Null marks a failed attempt that is retried; an empty string is an empty reply.
	 */
	abstract public String buildRequest(HttpRequestTask request);
	
	abstract public void releaseResources();
}
