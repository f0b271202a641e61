/*
 * Encodes and decodes a VersionId as JSON, building on PackageIdJSONCodec. Encode lets the parent
 * build the object first, then adds verCode and verName. Decode first fills the package fields
 * through the parent, then reads the two version fields. A missing field becomes an empty string,
 * and both values are stored through JSONModelFactory.singleton. Any JSONException is rethrown
 * wrapped in UniException.
 */
package run.kit.app.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.VersionId;
import run.kit.common.UniException;
import run.kit.utils.StringUtils;

/**
 * VersionId 的JSON编/解码器
 */
public class VersionIdJSONCodec extends PackageIdJSONCodec
{
	public VersionIdJSONCodec()
	{
		super();
	}


	/**
	 * @see run.kit.app.service.model.json.PackageIdJSONCodec#encode(java.lang.Object, org.json.JSONObject, org.json.JSONObject)
	 */
	@Override
	public JSONObject encode( Object obj, JSONObject json, JSONObject encodingOptions )
		throws UniException
	{
		JSONObject		result					;


		result = super.encode( obj, json, encodingOptions ) ;

		// obj must be a VersionId; any other type throws ClassCastException here, outside the
		// JSONException wrapper.
		VersionId id = ( VersionId )obj ;

		try {
			String verCode = id.getVerCode() ;
			// Empty values are left out of the JSON, and decode turns an absent key back into an
			// empty string.
			if ( StringUtils.isNotEmpty(verCode) )
				result.put( "verCode", verCode ) ;

			String verName = id.getVerName() ;
			if ( StringUtils.isNotEmpty(verName) )
				result.put( "verName", verName ) ;

			return result ;
		}
		catch( JSONException e )
		{
			throw new UniException( e ) ;
		}
	}


	/**
	 * @see run.kit.app.service.model.json.PackageIdJSONCodec#decode(org.json.JSONObject, java.lang.Object)
	 */
	@Override
	public Object decode( JSONObject data, Object result )
		throws UniException
	{
		VersionId					id				;
		JSONModelFactory			modelFactory	;
		boolean						bExists			;
		String						verCode			;
		String						verName			;


		modelFactory = JSONModelFactory.singleton ;

		// A null result gets a newly allocated VersionId, and an existing VersionId is filled in
		// place.
		if ( result == null )
			id = modelFactory.allocVersionId() ;

		else
		if ( result instanceof VersionId )
			id = ( VersionId )result ;

		else
		{
			throw new UniException( "args.object.invalid" ) ;
		}

		super.decode( data, id ) ;

		try {
			bExists = data.has( "verCode" ) ;

			if ( bExists )
			{
				verCode = data.getString( "verCode" ) ;
				if ( verCode == null )
				{
					verCode = "" ;
				}
			}
			else
				verCode = "" ;

			bExists = data.has( "verName" ) ;

			if ( bExists )
			{
				verName = data.getString( "verName" ) ;
				if ( verName == null )
				{
					verName = "" ;
				}
			}
			else
				verName = "" ;

			// Both values reach the factory in one call and are never null.
			modelFactory.set( id, verCode, verName ) ;

			return id ;
		}
		catch( JSONException e )
		{
			throw new UniException( e ) ;
		}
	}
}
