/*
 * Defines the UpdateHouseholdMembers service call. The Request identifies a household by Id, lists
 * member ids to remove and gives full HouseholdMember objects to update. The Response holds
 * separate lists for removed and updated members.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.HouseholdMember;

public class UpdateHouseholdMembers {
    private static String serviceName = "UpdateHouseholdMembers";

    public static Request createEmptyRequest() {
        return new UpdateHouseholdMembers().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() {
            ServiceName = serviceName;
        }

        public List<HouseholdMember> RemovedHouseholdMembers;
        public List<HouseholdMember> UpdatedHouseholdMembers;
    }

    public class Request extends CoreRequestBase<Response> {
        public Request() {
            super(serviceName);
        }

        /**
         * Removals are given as Integer ids, while updates carry whole HouseholdMember objects;
         * the Response has a HouseholdMember list for each group.
         */
        public List<Integer> HouseholdMembersToRemove;
        public List<HouseholdMember> HouseholdMembersToUpdate;
        /**
         * A boxed Integer, so it is null when unset.
         */
        public Integer Id;

        @Override
        public Response getEmptyResponse() {
            return new UpdateHouseholdMembers.Response();
        }

        @Override
        public Class<Response> getResponseClass() {
            return Response.class;
        }
    }
}
