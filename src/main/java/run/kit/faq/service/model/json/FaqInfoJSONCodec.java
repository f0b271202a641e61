/*
 * Converts a FAQ item to and from JSON on top of the ordinal-record codec it extends, which
 * handles the shared fields before this class adds counts and texts. Encoding omits non-positive
 * counts and empty strings; decoding restores 0 and "" for missing keys, rejects negative counts
 * and passes everything to the shared model factory in one set call, so an absent key and a
 * default value look the same after a round trip.
 */
package run.kit.faq.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.json.LIOrdinalRecordJSONCodec;
import run.kit.faq.service.model.FaqInfo;
import run.kit.utils.StringUtils;

public class FaqInfoJSONCodec
extends LIOrdinalRecordJSONCodec
{

    public FaqInfoJSONCodec()
    {
        super();
    }

    /**
     * @see run.kit.json.JSONCodec#encode
     */
    public JSONObject encode(Object obj, JSONObject json, JSONObject params)
    throws UniException
    {
        // The parent writes its fields into the same object first, and this method then extends
        // and returns that object.
        json = super.encode(obj, json, params);
        FaqInfo mdl = (FaqInfo) obj;
        try {
            // resolved count for this FAQ item.
            int resolved = mdl.getResolved();
            // Only positive counts are written, so a count of 0 or below produces no key at all.
            if (resolved > 0) {
                json.put("resolved", resolved);
            }

            // unsolved count for this FAQ item.
            int unsolved = mdl.getUnsolved();
            if (unsolved > 0) {
                json.put("unsolved", unsolved);
            }

            // non-empty string of question type
            String type = mdl.getType();
            if (StringUtils.isNotEmpty(type)) {
                json.put("type", type);
            }

            // non-empty string of question body
            String question = mdl.getQuestion();
            if (StringUtils.isNotEmpty(question)) {
                json.put("question", question);
            }

            // non-empty string of answer body
            String answer = mdl.getAnswer();
            if (StringUtils.isNotEmpty(answer)) {
                json.put("answer", answer);
            }

            return json;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

    /**
     * @see run.kit.json.JSONCodec#decode
     */
    public Object decode(JSONObject json, Object obj)
    throws UniException
    {
        JSONModelFactory factory = JSONModelFactory.singleton;
        FaqInfo mdl = null;
        // With no target a fresh FaqInfo is taken from the factory; a passed FaqInfo is filled in
        // place, and any other type is rejected before any JSON is read.
        if (null == obj) {
            mdl = factory.allocFaqInfo();
        }
        else if (obj instanceof FaqInfo) {
            mdl = (FaqInfo) obj;
        }
        else {
            throw new UniException("args.object.invalid");
        }
        // Base-class fields are decoded into the same model before the FAQ-specific ones.
        super.decode(json, mdl);
        try {
            int resolved = 0;
            if (json.has("resolved")) {
                resolved = json.getInt("resolved");
                // Negative counts are rejected outright: {"resolved": -1} throws
                // local.resolved.invalid, while a missing key simply leaves 0.
                if (resolved < 0) {
                    throw new UniException("local.resolved.invalid");
                }
            }

            int unsolved = 0;
            if (json.has("unsolved")) {
                unsolved = json.getInt("unsolved");
                if (unsolved < 0) {
                    throw new UniException("local.unsolved.invalid");
                }
            }

            String question = "";
            String tmpQuestion = null;
            if ((json.has("question")) &&
                (null != (tmpQuestion = json.getString("question")))) {
                question = tmpQuestion;
            }

            String type = "";
            String tmpType = null;
            if ((json.has("type")) &&
                (null != (tmpType = json.getString("type")))) {
                type = tmpType;
            }

            String answer = "";
            String tmpAnswer = null;
            if ((json.has("answer")) &&
                (null != (tmpAnswer = json.getString("answer")))) {
                answer = tmpAnswer;
            }

            // All decoded values reach the model in this single call, with 0 and "" standing in
            // for keys that were absent.
            factory.set(mdl,
                        resolved, unsolved,
                        type, question, answer);
            return mdl;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

}
