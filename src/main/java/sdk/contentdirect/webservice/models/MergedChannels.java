package sdk.contentdirect.webservice.models;

import java.util.ArrayList;

import sdk.contentdirect.webservice.message.RetrieveChannelContext;
import sdk.contentdirect.webservice.message.RetrieveChannelMetadata;

/**
 * Pairs channel contexts with channel metadata by matching Id.Value, and wraps each pair as a
 * MergedChannel tagged with the context response's GuideId. mergeResponses does nothing, so the
 * list is built on the first call to getMergedChannelList and reused after that.
 */
public class MergedChannels extends MergedBase<RetrieveChannelMetadata.Response, RetrieveChannelContext.Response> 
{
	private java.util.List<MergedChannel> mChannels;
	
	public MergedChannels(RetrieveChannelMetadata.Response metadataResponse, RetrieveChannelContext.Response contextResponse) 
	{
		super(metadataResponse, contextResponse);
		
		mergeResponses();
	}

	private void initChannelList()
	{
		mChannels = new ArrayList<MergedChannel>();
		
		// The output follows the order of ChannelContexts; a context that matches several channels
		// gives one entry per match, and a context that matches none is dropped.
		for(int i = 0; i < contextResponse.ChannelContexts.size(); ++i)
		{
			ChannelContext channelContext = contextResponse.ChannelContexts.get(i);
			for(int j = 0; j < metadataResponse.Channels.size(); ++j)
			{
				ChannelThumbnail channelThumbnail = metadataResponse.Channels.get(j);
				// Both Id objects and their Value must not be null, because equals is called on
				// the context's Value.
				if(channelContext.Id.Value.equals(channelThumbnail.Id.Value))
				{
					MergedChannel channel = new MergedChannel(channelThumbnail, channelContext, contextResponse.GuideId);
					mChannels.add(channel);
				}
			}
		}
	}

	@Override
	protected void mergeResponses()
	{	
		
	}
	
	public java.util.List<MergedChannel> getMergedChannelList()
	{
		if(mChannels == null)
		{
			// Both ChannelContexts and Channels must not be null by the time this first call
			// happens.
			initChannelList();
		}
		
		return mChannels;
	}
}
